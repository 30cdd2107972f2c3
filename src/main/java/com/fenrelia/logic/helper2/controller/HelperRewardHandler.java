/*
 * Handles 8254, the empty reply that confirms a chest claim: HelperMgr handles it, then a success
 * toast is shown.
 */
package com.fenrelia.logic.helper2.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.helper2.model.HelperMgr;
import com.fenrelia.logic.helper2.model.packet.RewardRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * The chests' new states come in a HelperUpdatePacket.
 */
@ForReceive(8254)
public class HelperRewardHandler extends PacketHandler<RewardRsp> {

	@Override
	public void handle(RewardRsp packet) {
		// No event is fired here; the refresh follows from HelperUpdateHandler, which fires
		// HELPER_GET.
		GameModelMgr.get(HelperMgr.class).handleReward(packet);
		toast("领取成功");
	}

}
