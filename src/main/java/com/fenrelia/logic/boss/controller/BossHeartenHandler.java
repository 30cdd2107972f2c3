/*
 * Handles the boss hearten response. It stores the returned hearten info in BossMgr, toasts the
 * combined boost percentage and notifies BOSS_HEARTEN observers. Status-annotated methods show a
 * toast for each failure, and only the ingot shortage also asks PromptMgr to offer a recharge.
 */
package com.fenrelia.logic.boss.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.boss.model.BossEvent;
import com.fenrelia.logic.boss.model.BossMgr;
import com.fenrelia.logic.boss.model.packet.BossHeartenRsp;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6071)
public class BossHeartenHandler extends PacketHandler<BossHeartenRsp>{
	static final Logger LOG = LoggerFactory.get(BossHeartenHandler.class);
	
	@Override
	public void handle(BossHeartenRsp packet) {
		BossMgr mgr = GameModelMgr.get(BossMgr.class);
		mgr.setBossHeartenInfo(packet.heartenInfo);

		// The displayed percentage is goldTotalRate plus horTotalRate, so 20 and 15 show as 35%.
		toast("总战力提升" + (packet.heartenInfo.goldTotalRate + packet.heartenInfo.horTotalRate) + "%");
		BossEvent.BOSS_HEARTEN.notifyObservers();
	}
	
	/** 世界boss没有到来 */
	@Status(4000)
	public void handleBossNotcom(){
		toast("世界boss没有到来");
	}

	/** 世界boss开启时间已过 */
	@Status(4001)
	public void handleBossOutOfTime(){
		toast("世界boss开启时间已过");
	}
	
	/** 神兽已死 */
	@Status(4006)
	public void handleBossDied(){
		toast("神兽已死，不可鼓舞");
	}
	
	/** 元宝不足 */
	@Status(4023)
	public void handleMoney(){
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class) ;
		// The recharge prompt is requested before the toast is shown.
		pMgr.confirmToRecharge();
		toast("元宝不足");
	}
	
	/** 荣誉不足 */
	@Status(4024)
	public void handleNotStart(){
		toast("荣誉不足！");
	}
	
	@Status(4020)
	public void handleNotComeTime(){
		toast("鼓舞次数到达最大值");
	}
	
	/** 当前元宝鼓舞次数已用完 */
	@Status(4021)
	public void handleOutOfGoldNum(){
		// Statuses 4020 and 4021 show the same maximum-count toast.
		toast("鼓舞次数到达最大值");
	}
}
