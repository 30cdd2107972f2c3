/*
 * Handles response 11141: on success the packet is stored with setSbDoSomething and then
 * HandleAllMutualEvent is called. The @Status methods map each refusal to a toast. Only 6206, 6212
 * and 6236 call waitEnd, 6205 does nothing at all, and the rest only toast.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.logic.hotspring.model.packet.HotSpringSbDoSomethingResPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11141)
public class HotSpringSbDoSomethingResHandler extends PacketHandler<HotSpringSbDoSomethingResPacket> {
	@Override
	public void handle(HotSpringSbDoSomethingResPacket packet) {
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		// Set first: HandleAllMutualEvent takes no argument, so any use it makes of this packet
		// has to go through the manager.
		mgr.setSbDoSomething(packet);
		mgr.HandleAllMutualEvent();
	}
	
	/**
	 * 观察者无权操作
	 */
	@Status(6213)
	public void handleNoRightOperate() {
		toast("抱歉，观察者无权操作");
	}
	
	/**
	 * 非法点击
	 */
	@Status(6206)
	public void handleInvalidClick() {
		// Status 6206 ends the wait silently, with no toast.
		ServiceMgr.getRenderer().waitEnd();
	}

	/**
	 * 银币扣款失败
	 */
	@Status(6205)
	public void handleSubmoneyFail() {
	}
	
	/**
	 * 元宝不足
	 */
	@Status(6204)
	public void handleGoldNotEnough() {
		toast("元宝不足");
	}
	
	/**
	 * 自己被禁锢
	 */
	@Status(6218)
	public void handleOwnIsSuppressing() {
		toast("该玩家已被禁锢，无法对他操作");
	}
	
	/**
	 * 自己正在祝福中
	 */
	@Status(6216)
	public void handleOwnIsYapYuming() {
		toast("自己正处于在祝福中，无法祝福别人");
	}
	
	/**
	 * 该玩家正在祝福中
	 */
	@Status(6219)
	public void handleSbIsYapYuming() {
		toast("该玩家正处于在祝福中，无法祝福他");
	}
	
	/**
	 * 该玩家正在保护中
	 */
	@Status(6220)
	public void handleSbIsProtecting() {
		toast("该玩家正处于在保护中。。");
	}
	
	/**
	 * 今天祝福次数已用完
	 */
	@Status(6226)
	public void handleYapYumTimesLimit() {
		toast("今天祝福次数已用完");
	}
	
	/**
	 * 今天禁锢次数已用完
	 */
	@Status(6227)
	public void handleSuppressTimesLimit() {
		toast("今天禁锢次数已用完");
	}
	
	/**
	 * 今天保护次数已用完
	 */
	@Status(6228)
	public void handleProtectTimesLimit() {
		toast("今天保护次数已用完");
	}
	
	/**
	 * 该玩家是观察者
	 */
	@Status(6232)
	public void handleSbIsObserver() {
		toast("该玩家现在未入浴，不能禁锢");
	}
	
	/**
	 * 该玩家不在灵池中
	 */
	@Status(6231)
	public void handleNotInHotSpring() {
		toast("该玩家不在灵池中");
	}
	
	/**
	 * 已是散灵状态中
	 */
	@Status(6222)
	public void handleAlreadyInRoomAddExpState() {
		toast("散灵冷却中...");
	}
	
	/**
	 * 散灵次数用完
	 */
	@Status(6223)
	public void handleTimeLimit() {
		toast("今天散灵次数已用完");
	}
	
	/**
	 * 对方使用经验宝宝
	 */
	@Status(6236)
	public void handleNotGrab() {
		// Like 6206 and 6212, status 6236 ends the wait before its toast; the other refusals leave
		// the wait state untouched.
		ServiceMgr.getRenderer().waitEnd();
		toast("对方使用经验宝宝，不能抢占");
	}
	
	/**
	 * 不明错误
	 */
	@Status(6212)
	public void handleUnkownError() {
		ServiceMgr.getRenderer().waitEnd();
		toast("系统繁忙，请稍后操作");
	}
}
