/*
 * Handles the response for moving on to the next palace stage by updating revive count, stage and
 * score, clearing the accumulated threaten value to 0 and putting the chosen difficulty back to
 * 100, the value PalaceMgr starts with, before firing BATTLE_HANDLER. Four status-annotated
 * methods each show a toast for one rejected request.
 */
package com.fenrelia.logic.palace.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.palace.model.PalaceEvent;
import com.fenrelia.logic.palace.model.PalaceMgr;
import com.fenrelia.logic.palace.model.packet.PalaceBattleNextRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(30004)
public class PalaceBattleNextHandle extends PacketHandler<PalaceBattleNextRes> {
	
	static final Logger LOG = LoggerFactory.get(PalaceBattleNextHandle.class);

	@Override
	public void handle(PalaceBattleNextRes packet) {
		ServiceMgr.getRenderer().waitEnd();
		PalaceMgr palMgr = GameModelMgr.get(PalaceMgr.class);
		palMgr.setReviveCount(packet.reviveCnt);
		palMgr.setStage(packet.stage);
		palMgr.setScore(packet.score);
		// This reset keeps threaten built up on the previous stage from carrying over, so
		// PalaceThreatenHandle counts up again from 0.
		palMgr.setCurThreaten(0);
		palMgr.setCurDifficulty(100);
		PalaceEvent.BATTLE_HANDLER.notifyObservers();
	}
	
	// 没复活机会
	@Status(value = 6503)
	public void handleStatus1(){
		ServiceMgr.getRenderer().toast("没复活次数").waitEnd();
	}
	
	// 奖励已领取
	@Status(value = 6504)
	public void handleStatus2(){
		ServiceMgr.getRenderer().toast("已领完奖励").waitEnd();
	}
	
	// 已通关
	@Status(value = 6505)
	public void handleStatus3(){
		ServiceMgr.getRenderer().toast("已通关").waitEnd();
	}
	
	// 找不到数据
	@Status(value = 6506)
	public void handleStatus4(){
		ServiceMgr.getRenderer().toast("数据出错").waitEnd();
	}
}
