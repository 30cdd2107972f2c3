/*
 * Stores the server-chosen dart type in DartRealMgr.curTypeId and then notifies the _randomEvent
 * observers on DartSelectView2. The field is written first, so those observers read the new value.
 */
package com.fenrelia.logic.dart.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.dart.model.DartRealMgr;
import com.fenrelia.logic.dart.model.packet.NtyRandom;
import com.fenrelia.logic.dart.view.DartSelectView2;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3226)
public class HandleRandom extends PacketHandler<NtyRandom> {

	@Override
	public void handle(NtyRandom packet) {
		
		DartRealMgr mgr_ = GameModelMgr.get(DartRealMgr.class);
		mgr_.curTypeId = packet.curTempId;
		DartSelectView2._randomEvent.notifyObservers();
		
	}
}
