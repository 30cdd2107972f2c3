/*
 * Handles the 8507 reply: stores the first-recharge gift in VipMgr, then tells FRECHARGE_CHANGED's
 * observers, passing the manager.
 */
package com.fenrelia.logic.vip.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.vip.model.VipEvent;
import com.fenrelia.logic.vip.model.VipMgr;
import com.fenrelia.logic.vip.model.packet.FirstRechargeInfoRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/** 首充礼包信息 */
@ForReceive(8507)
public class FirstRechargeInfoHandler extends PacketHandler<FirstRechargeInfoRsp> {

	@Override
	public void handle(FirstRechargeInfoRsp rsp) {
		VipMgr vMgr = GameModelMgr.get(VipMgr.class);
		// Updated first, so observers that read the manager during the notify see the new gift.
		vMgr.updateFirstRechargeInfo(rsp.info);
		VipEvent.FRECHARGE_CHANGED.notifyObservers(vMgr);
	}
}
