/*
 * Handles message 8203, whose body is empty, so handle does nothing. Each of the three codes
 * marked with @Status shows its own fixed toast through the renderer.
 */
package com.fenrelia.logic.exchange.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(8203)
public class ExchangeItemRspHandler extends PacketHandler<Void> {
	
	static final Logger LOG = LoggerFactory.get(ExchangeItemRspHandler.class);

	@Override
	public void handle(Void packet) {

	}
	@Status(4173)
	public void handleStatus1() {
		ServiceMgr.getRenderer().toast("没有足够的兑换物品");
	}
	@Status(4174)
	public void handleStatus2() {
		ServiceMgr.getRenderer().toast("背包已满");
	}
	@Status(4170)
	public void handleStatus3() {
		ServiceMgr.getRenderer().toast("兑换失败");
	}

}
