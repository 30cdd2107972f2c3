/*
 * Handles the empty reply to packet 13003 by showing a sign-in success toast and ending the wait
 * indicator.
 */
package com.fenrelia.logic.getbeauty.controller;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/** 签到成功 */
@ForReceive(13003)
public class SignInRspHandler extends PacketHandler<Void> {

	static final Logger LOG = LoggerFactory.get(SignInRspHandler.class);
	
	@Override
	public void handle(Void p) {
		
		toast("签到成功");
		waitEnd();
	}
}
