/*
 * Handles shop response 11151 by saving every swimsuit entry in HotSpringMgr, opening the swimsuit
 * shop dialog and raising OPEN_SWIMSUIT_SHOP. Unlike the friend-list handler, it never calls
 * waitEnd, and status 6212 only toasts a busy message.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.hotspring.model.HotSpringEvent;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.logic.hotspring.model.packet.HotSpringOpenSwimsuitShopResPacket;
import com.fenrelia.logic.hotspring.view.HotSpringSwimsuitShopDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11151)
public class HotSpringOpenSwimsuitShopResHandler extends PacketHandler<HotSpringOpenSwimsuitShopResPacket> {
	@Override
	public void handle(HotSpringOpenSwimsuitShopResPacket packet) {
		// 存下所有泳装信息，打开泳装商店，并发出OPEN_SWIMSUIT_SHOP事件
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		mgr.setAllSwimsuitInfo(packet.swimsuitInfo);
		ServiceMgr.getRenderer().showDialog(HotSpringSwimsuitShopDialog.class, true);
		// Fired last and with no arguments, after the store and the dialog call, so the swimsuit
		// list is already set in HotSpringMgr when observers are notified.
		HotSpringEvent.OPEN_SWIMSUIT_SHOP.notifyObservers();
	}
	
	/**
	 * 不明错误
	 */
	@Status(6212)
	public void handleUnkownError() {
		toast("系统繁忙，请稍后操作");
	}
}
