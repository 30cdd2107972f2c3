/*
 * Handles the reply registered under receive id 260. Success only shows a toast and, unlike the
 * equipment handlers, notifies no observers. Status codes 1104, 1108, 1114 and 1101 each map to
 * their own toast.
 */
package com.fenrelia.logic.cloth.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(260)
public class HandlerSaleGoods extends PacketHandler<Void> {

	static final Logger LOG = LoggerFactory.get(HandlerSaleGoods.class);

	@Override
	public void handle(Void packet) {
		ServiceMgr.getRenderer().toast("成功出售");
	}

	@Status(1104)
	public void handleEquipRankLimit() {
		ServiceMgr.getRenderer().toast("格子ID错误");
	}

	@Status(1108)
	public void handleCantThrow() {
		ServiceMgr.getRenderer().toast("物品不能丢弃");
	}
	@Status(1114)
	public void handleCantSale() {
		ServiceMgr.getRenderer().toast("物品不能卖");
	}
	@Status(1101)
	public void handleContainerError() {
		ServiceMgr.getRenderer().toast("背包类型出错");
	}

}
