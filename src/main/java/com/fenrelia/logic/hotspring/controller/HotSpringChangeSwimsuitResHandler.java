/*
 * Saves a new swimsuit name and small icon in HotSpringMgr, marks the special outfit as active and
 * shows a success toast. The status-tagged methods show messages for the insufficient-gold and
 * unknown-error codes.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.logic.hotspring.model.packet.HotSpringTwoStringResPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11153)
public class HotSpringChangeSwimsuitResHandler extends
		PacketHandler<HotSpringTwoStringResPacket> {

	@Override
	public void handle(HotSpringTwoStringResPacket resPacket) {

		HotSpringMgr hotSpringMgr = GameModelMgr.get(HotSpringMgr.class);

		// 保存泳装相关信息
		hotSpringMgr.setSwimsuitName(resPacket.swimsuitName);
		hotSpringMgr.setSmallIconName(resPacket.smallIconName);
		// Any successful change sets the flag to true, whatever its previous value.
		hotSpringMgr.setIsSpecialJta(true);

		toast("换装成功");
	}

	/**
	 * 元宝不足
	 */
	@Status(6204)
	public void handleGoldNotEnough() {
		toast("元宝不足");
	}

	/**
	 * 扣取金钱失败
	 */
	@Status(6205)
	public void handleSubmoneyFail() {
	}

	/**
	 * 未知错误
	 */
	@Status(6212)
	public void handleUnkownError() {
		// Shows the same busy message that the other hot-spring handlers use for status 6212.
		toast("系统繁忙，请稍后操作");
	}

}
