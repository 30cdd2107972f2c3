/*
 * Reports the outcome of a one-key tavern refresh. Success carries no payload, so it only shows a
 * toast. Each failure status shows its own toast, and every path ends with waitEnd.
 */
package com.fenrelia.logic.recruit.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(4858)
public class OneKeyRefreshTavernHandler extends PacketHandler<Void>{

	static final Logger LOG = LoggerFactory.get(OneKeyRefreshTavernHandler.class);
	
	@Override
	public void handle(Void packet) {
		toast("刷新成功");
		waitEnd();
	}
	//6-元宝不足
	@Status(6)
	public void handleStatus1() {
		//元宝不足
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		// The recharge prompt is raised before the toast, so a lack of currency both offers
		// recharging and explains why refreshing stopped.
		pMgr.confirmToRecharge();
		toast("元宝不足，停止刷新");
		waitEnd();
	}
	
	@Status(2407)
	public void handleStatus2() {
		//内丹背包空间不足，停止刷新
		toast("内丹背包空间不足，停止刷新");
		waitEnd();
	}
	
	//2409-条件不足，获得声望或通关指定副本可招募4星及其以上武将
	@Status(2409)
	public void handleStatus() {
		//条件不足，获得声望或通关指定副本可招募4星及其以上武将
		toast("条件不足，获得声望或通关指定副本可招募4星及其以上武将");
		waitEnd();
	}
	
}
