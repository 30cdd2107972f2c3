/*
 * Stores the snatch count from packet 11931 into TalismanMgr without firing any event, so the
 * value only appears when a view next reads it.
 */
package com.fenrelia.logic.talisman.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.GetTalismanSnatchCountNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11931)
public class TalismanLoginSnatchCountHandler extends PacketHandler<GetTalismanSnatchCountNtf>{

	@Override
	public void handle(GetTalismanSnatchCountNtf packet) {
		TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		tMgr.setCount(packet.count);
	}

}
