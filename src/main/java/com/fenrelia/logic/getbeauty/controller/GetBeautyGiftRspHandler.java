/*
 * Handles the empty reply to packet 13005 by showing a gift-claimed toast and ending the wait
 * indicator.
 */
package com.fenrelia.logic.getbeauty.controller;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/** 领将礼包领取成功 */
@ForReceive(13005)
public class GetBeautyGiftRspHandler extends PacketHandler<Void> {

	static final Logger LOG = LoggerFactory.get(GetBeautyGiftRspHandler.class);
	
	@Override
	public void handle(Void p) {
		
		toast("领取成功");
		waitEnd();
	}
}
