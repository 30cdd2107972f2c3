/*
 * Handles one incoming packet type: a normal reply needs no client action, and only status 6 gives
 * feedback, a toast saying there are not enough ingots.
 */
package com.fenrelia.logic.battle.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3653)
public class SkipFightHandler extends PacketHandler<Void> {
	final static Logger LOG = LoggerFactory.get(SkipFightHandler.class);
	@Override
	public void handle(Void param) {
		
	}
	
	@Status(6)
	public void handleMoneyNotEnough(){
		ServiceMgr.getRenderer().toast("元宝不足");
	}

}
