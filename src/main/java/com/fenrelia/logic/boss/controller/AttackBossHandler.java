/*
 * Handles the boss attack response. On success it records the wait time and remaining time in
 * BossMgr and notifies BOSS_TIME_UPDATE observers. Each method marked with a Status annotation
 * shows one toast for its failure code.
 */
package com.fenrelia.logic.boss.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.boss.model.BossEvent;
import com.fenrelia.logic.boss.model.BossMgr;
import com.fenrelia.logic.boss.model.packet.AttackBossRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6055)
public class AttackBossHandler extends PacketHandler<AttackBossRsp>{
	static final Logger LOG = LoggerFactory.get(AttackBossHandler.class);
	
	@Override
	public void handle(AttackBossRsp packet) {
		BossMgr mgr = GameModelMgr.get(BossMgr.class);
		// Both times are stored before notifying, so observers read the fresh values.
		mgr.setWaitTime(packet.waitTime);
		mgr.setLeftTime(packet.leftTime);
		
		BossEvent.BOSS_TIME_UPDATE.notifyObservers();
	}
	
	@Status(4000)
	public void handleBossNotcom(){
		toast("世界boss没有到来");
	}
	
	@Status(4001)
	public void handleBossOutOfTime(){
		toast("世界boss开启时间已过");
	}
	
	/**
	 * Status 6 here means too few ingots, while BossHeartenHandler uses 4023 for that case and
	 * also offers a recharge prompt.
	 */
	@Status(6)
	public void handleMoney(){
		toast("元宝不足");
	}
	
	@Status(4002)
	public void handleNotStart(){
		toast("神兽没有开启");
	}
	
	@Status(4012)
	public void handleNotComeTime(){
		toast("攻击神兽冷却时间没到");
	}
	
	@Status(4006)
	public void handleBossDied(){
		toast("神兽已经死了");
		
	}
	
	@Status(4025)
	public void handleBossTooFast(){
		toast("攻击神兽速度过快，请休息一下");
		
	}
}
