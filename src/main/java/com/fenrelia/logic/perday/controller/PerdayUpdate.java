/*
 * Handles packet 8304. It sets MissionMgr's yellow flags to false, stores the response array in
 * PerDayMgr, and then fires PERDAY_CHANGED, so observers of that event read the new array.
 */
package com.fenrelia.logic.perday.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.mission.model.MissionMgr;
import com.fenrelia.logic.perday.model.PerDayMgr;
import com.fenrelia.logic.perday.model.PerdayEvent;
import com.fenrelia.logic.perday.model.packet.UpdateRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 接收协议,更新每日酷拽的数据
 * 
 *
 */
@ForReceive(8304)
public class PerdayUpdate extends PacketHandler<UpdateRsp> {
	@Override
	public void handle(UpdateRsp rsp) {
		GameModelMgr.get(MissionMgr.class).setYellowFlags(false);
		PerDayMgr perdayMgr = GameModelMgr.get(PerDayMgr.class);
		perdayMgr.setData(rsp.data);
		PerdayEvent.PERDAY_CHANGED.notifyObservers();
	}
}
