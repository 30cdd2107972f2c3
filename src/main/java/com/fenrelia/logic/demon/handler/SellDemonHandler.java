/*
 * Shows a success toast on a sell response without reading the packet, updating DemonMgr, or
 * firing any event.
 */
package com.fenrelia.logic.demon.handler;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.packet.SellDemonRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6121)
public class SellDemonHandler extends PacketHandler<SellDemonRsp> {
	static final Logger LOG = LoggerFactory.get(SellDemonHandler.class);

	@Override
	public void handle(SellDemonRsp packet) {
		toast("仙元卖出成功");
	}
	
	
}
