/*
 * Handles the boss main-role info response by storing the whole packet in BossMgr, opening
 * BossDialog and then notifying BOSS_MAIN_UPDATE. Status 4002 shows the opening-hours toast
 * instead.
 */
package com.fenrelia.logic.boss.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.boss.model.BossEvent;
import com.fenrelia.logic.boss.model.BossMgr;
import com.fenrelia.logic.boss.model.packet.BossMainRoleInfoRsp;
import com.fenrelia.logic.boss.view_v2.mainpanel.BossDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6069)
public class BossMainRoleInfoHandler extends PacketHandler<BossMainRoleInfoRsp>{
	static final Logger LOG = LoggerFactory.get(BossMainRoleInfoHandler.class);
	
	@Override
	public void handle(BossMainRoleInfoRsp packet) {
		BossMgr bMgr = GameModelMgr.get(BossMgr.class);
		bMgr.setBossMainRole(packet);
		
		// The packet is stored before the dialog is shown and observers are notified, so anything
		// reading BossMgr afterwards sees this packet.
		ServiceMgr.getRenderer().showDialog(BossDialog.class,true);
		
		BossEvent.BOSS_MAIN_UPDATE.notifyObservers();
	}
	
	@Status(4002)
	public void handleBossOutOfTime(){
		toast("神兽中午12点30分，晚上21点30分开启");
	}
}
