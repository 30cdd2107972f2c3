/*
 * On each 6151 push, replaces VipMgr's VIP info and then tells the COMMON observers, passing the
 * manager.
 */
package com.fenrelia.logic.vip.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.vip.model.VipEvent;
import com.fenrelia.logic.vip.model.VipMgr;
import com.fenrelia.logic.vip.model.packet.VipInfoNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/** vip信息推送 */
@ForReceive(6151)
public class VipInfoNtfHandler extends PacketHandler<VipInfoNtf> {

	@Override
	public void handle(VipInfoNtf ntf) {
		VipMgr vMgr = GameModelMgr.get(VipMgr.class);
		// The update comes before the notify, so observers see the new info.
		vMgr.updateVipInfo(ntf.vipInfo);
		VipEvent.COMMON.notifyObservers(vMgr);
	}
}
