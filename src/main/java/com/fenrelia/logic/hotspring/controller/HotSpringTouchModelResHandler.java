/*
 * Handles touch-model response 11110: the packet is stored in HotSpringMgr through
 * setBeTouchedModelInfo and UPDATE_OPERATE_BUTTONS is raised. Status 6206 is ignored and 6212
 * toasts a busy message.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.hotspring.model.HotSpringEvent;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.logic.hotspring.model.packet.HotSpringTouchModelResPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11110)
public class HotSpringTouchModelResHandler extends PacketHandler<HotSpringTouchModelResPacket> {

	@Override
	public void handle(HotSpringTouchModelResPacket packet) {
		// 设置被点击模型信息
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		mgr.setBeTouchedModelInfo(packet);

		// Raised only on success; on 6206 nothing is stored and this class raises no event.
		HotSpringEvent.UPDATE_OPERATE_BUTTONS.notifyObservers();
	}
	
	/**
	 * 非法点击
	 */
	@Status(6206)
	public void handleInvalidClick() {
	}
	
	/**
	 * 不明错误
	 */
	@Status(6212)
	public void handleUnkownError() {
		toast("系统繁忙，请稍后操作");
	}
}
