/*
 * Handles 11303, which has no body, by showing a success toast without touching any model.
 */
package com.fenrelia.logic.upgradestar.controller;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 炼化伙伴返回。伙伴从列表中移除由 152 通知完成。
 */
@ForReceive(11303)
public class RefinePartnerHandler extends PacketHandler<Void> {

	@Override
	public void handle(Void packet) {
		toast("炼化成功");
	}
}
