/*
 * Handles the 3214 push of a newly departed boat. DartRealMgr.addDart records it, and its return
 * value is handed to _addDartEvent observers as the argument.
 */
package com.fenrelia.logic.dart.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dart.model.DartEvent;
import com.fenrelia.logic.dart.model.DartRealMgr;
import com.fenrelia.logic.dart.model.packet.NtyAddDart;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 新镖船出发
 */
@ForReceive(3214)
public class NtyAddDartHandler extends PacketHandler<NtyAddDart> {
	static final Logger LOG = LoggerFactory.get(NtyAddDartHandler.class);

	@Override
	public void handle(NtyAddDart packet) {
		DartEvent._addDartEvent.notifyObservers(GameModelMgr.get(DartRealMgr.class).addDart(packet));
	}
}
