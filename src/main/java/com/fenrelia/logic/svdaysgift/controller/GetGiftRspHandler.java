/*
 * Handles the reply to a gift claim. On success it writes the returned status into the stored
 * entry for that day and raises SvdaysGiftEvent.UPDATE. Status codes 6701, 6702 and 6703 each show
 * a toast instead.
 */
package com.fenrelia.logic.svdaysgift.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.svdaysgift.model.SvdaysGiftEvent;
import com.fenrelia.logic.svdaysgift.model.SvdaysGiftMgr;
import com.fenrelia.logic.svdaysgift.model.packet.GetGiftRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11505)
public class GetGiftRspHandler extends PacketHandler<GetGiftRsp> {

	static final Logger LOG = LoggerFactory.get(GetGiftRspHandler.class);

	@Override
	public void handle(GetGiftRsp packet) {
		SvdaysGiftMgr svMgr = GameModelMgr.get(SvdaysGiftMgr.class);
		svMgr.updateGiftEntryInfos(packet.day, packet.status);
		SvdaysGiftEvent.UPDATE.notifyObservers();
		// Every branch in this handler ends with waitEnd, so any new status branch should call it
		// as well.
		waitEnd();
	}

	@Status(6701)
	public void handleStatus1() {
		toast("日期错误");
		waitEnd();
	}

	@Status(6702)
	public void handleStatus2() {
		toast("奖励不可领取");
		waitEnd();
	}

	@Status(6703)
	public void handleStatus3() {
		toast("背包空间不足");
		waitEnd();
	}

}
