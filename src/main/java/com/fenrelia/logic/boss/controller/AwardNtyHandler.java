/*
 * Applies a boss damage notification only when boss info is loaded. If the hit is by the local
 * role, it sets that role's battle drops and hurt total. Any hit may show a toast unless toasts
 * are closed. Every hit lowers the boss's current HP before BOSS_INFO_UPDATE is sent.
 */
package com.fenrelia.logic.boss.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.boss.model.BossEvent;
import com.fenrelia.logic.boss.model.BossMgr;
import com.fenrelia.logic.boss.model.packet.AwardNty;
import com.fenrelia.logic.boss.model.structure.BossInfo;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6061)
public class AwardNtyHandler extends PacketHandler<AwardNty>{
	static final Logger LOG = LoggerFactory.get(AwardNtyHandler.class);
	
	@Override
	public void handle(AwardNty packet) {
		BossMgr mgr = GameModelMgr.get(BossMgr.class);
		BossInfo bossInfo = mgr.getBossInfo();
		
		if(bossInfo != null){
			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			if ( roleMgr.getRoleId() == packet.roleId ) {
				//只要是这个角色就设置奖励
				BattleMgr battleMgr = GameModelMgr.get(BattleMgr.class);
				// Only exp, copper and prestige come from the packet, and the last two drop
				// arguments are 0 and null.
				battleMgr.setDrops(packet.exp, packet.copper, packet.prestige, 0, null);
				mgr.setHurt(packet.hurtValue);
			}
			if(!mgr.getToastClose()){
				ServiceMgr.getRenderer().toast(packet.roleName + "对神兽造成" + packet.hurtValue + "点伤害");
			}
			//不管是谁 都要更新当前血量
			bossInfo.curHp -= packet.hurtValue;
			BossEvent.BOSS_INFO_UPDATE.notifyObservers();
		}
	}
}
