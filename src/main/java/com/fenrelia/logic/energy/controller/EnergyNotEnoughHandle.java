/*
 * Handles the energy-not-enough packet by asking the player to confirm buying energy. The cost and
 * energy amount in the prompt come from EnergyMgr.getPurchaseInfo, which reads the current
 * purchase count. If the prompt reports action id 1, message 11005 is sent with no body.
 */
package com.fenrelia.logic.energy.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.energy.model.EnergyMgr;
import com.fenrelia.logic.energy.model.packet.EnergyNotEnough;
import com.fenrelia.logic.energy.model.structure.EnergyPurchaseHelpInfo;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11008)
public class EnergyNotEnoughHandle extends PacketHandler<EnergyNotEnough>{
	static final Logger LOG = LoggerFactory.get(EnergyNotEnoughHandle.class);

	@Override
	public void handle(EnergyNotEnough p) {
		
		EnergyMgr eMgr = GameModelMgr.get(EnergyMgr.class);
		
		EnergyPurchaseHelpInfo eInfo = eMgr.getPurchaseInfo();
		
		PromptMgr.ActionListener act = new PromptMgr.ActionListener(){

			@Override
			public void onAction(int actionId) {
				// Any other action id sends nothing.
				if(actionId == 1)
				{
					ServiceMgr.getCommunicator().send(11005);
				}
				
			}};
		
		GameModelMgr.get(PromptMgr.class)
				.confirm("花费"+eInfo.cost+"元宝补充"+eInfo.addEnergy+"点精力值",act);
	}
}
