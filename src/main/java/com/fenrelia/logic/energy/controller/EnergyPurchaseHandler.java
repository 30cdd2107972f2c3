/*
 * Receives the reply to an energy purchase. handle does nothing with the body. Each @Status method
 * maps one code to feedback for the player: 6004 offers a recharge through PromptMgr, 6003 shows a
 * VIP-level toast, and 6005 shows a toast saying energy is already full.
 */
package com.fenrelia.logic.energy.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11006)
public class EnergyPurchaseHandler extends PacketHandler<Void>{
	static final Logger LOG = LoggerFactory.get(EnergyPurchaseHandler.class);
	
	@Override
	public void handle(Void p) {

	}
	
	@Status(6004)
	public void handleNotEnoughMoney()
	{
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		pMgr.confirmToRecharge();
	}
	
	@Status(6003)
	public void handleVipLevelTooLow()
	{
		toast("VIP等级不足");
	}
	
	@Status(6005)
	public void handleLevelTooLow()
	{
		toast("精力值已满");
	}

}
