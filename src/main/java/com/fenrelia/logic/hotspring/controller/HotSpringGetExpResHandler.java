/*
 * Applies the result of claiming accumulated exp: it stores the new get-exp cooldown, zeroes the
 * accumulated exp and fires events for both. Status 6225 reports that there is nothing to claim,
 * and status 6224 shows a cooling-down toast.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.hotspring.model.HotSpringEvent;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.logic.hotspring.model.packet.HotSpringOneIntPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 玩家在仙浴房间中，领取累计经验
 */
@ForReceive(11116)
public class HotSpringGetExpResHandler extends PacketHandler<HotSpringOneIntPacket> {

	@Override
	public void handle(HotSpringOneIntPacket resPacket) {
		
		HotSpringMgr hotSpringMgr = GameModelMgr.get(HotSpringMgr.class);
		// The packet's single int is the cooldown that starts after this claim.
		hotSpringMgr.setRemainderGetExpCD(resPacket.argInt);
		
		// The whole accumulated amount has been claimed, so the local total drops to zero without
		// waiting for another notice.
		hotSpringMgr.setCurAccumulatedExp(0);
		
		//更新当前累计经验
		HotSpringEvent.UPDATE_CUR_ACCUMULATED_EXP.notifyObservers();
		//更新领取经验按钮CD时间
		
		HotSpringEvent.UPDATE_PART_REMAINDER_TIME.notifyObservers(Integer.valueOf(22));
	}
	
	/**
	 * 无经验奖励
	 */
	@Status(6225)
	public void handleNoExpReward(){
		toast("抱歉，没有经验可领取");
	}
	
	/**
	 * VIP限制
	 */
	@Status(6224)
	public void handleVipLevelLimit(){
		toast("冷却中。。。");
	}
}
