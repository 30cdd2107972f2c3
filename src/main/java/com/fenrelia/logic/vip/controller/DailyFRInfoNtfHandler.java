/*
 * On each daily first-recharge push, stores the gift in VipMgr, then tells DAILY_FR_CHANGED's
 * observers, passing the manager.
 */
package com.fenrelia.logic.vip.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.vip.model.VipEvent;
import com.fenrelia.logic.vip.model.VipMgr;
import com.fenrelia.logic.vip.model.packet.DailyFRInfoNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/** 每日首充礼包信息推送 */
@ForReceive(8553)
public class DailyFRInfoNtfHandler extends PacketHandler<DailyFRInfoNtf> {

	/**
	 * Runs on the renderer's thread, where dispatch posts it after decoding.
	 */
	@Override
	public void handle(DailyFRInfoNtf ntf) {
		VipMgr vMgr = GameModelMgr.get(VipMgr.class);
		// Stored before the notify, so observers reading the manager see the new gift.
		vMgr.updateDailyFRInfo(ntf.info);
		VipEvent.DAILY_FR_CHANGED.notifyObservers(vMgr);
	}
}
