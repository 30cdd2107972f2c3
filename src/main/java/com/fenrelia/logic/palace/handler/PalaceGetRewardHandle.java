/*
 * Handles the reward-claim response: after ending the renderer wait it shows a success toast,
 * marks the reward as taken in PalaceMgr and fires PALACE_GET_REWARD. Two status methods show a
 * toast instead when there is no reward or the bag is full.
 */
package com.fenrelia.logic.palace.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.palace.model.PalaceEvent;
import com.fenrelia.logic.palace.model.PalaceMgr;
import com.fenrelia.logic.palace.model.packet.PalaceGetRewardRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(30007)
public class PalaceGetRewardHandle extends PacketHandler<PalaceGetRewardRes> {

	static final Logger LOG = LoggerFactory.get(PalaceGetRewardHandle.class);

	@Override
	public void handle(PalaceGetRewardRes packet) {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("领取奖励成功").waitEnd();
		// With the flag set, PalaceMgr.isHasReward returns false until a later palace packet sets
		// the flag again.
		GameModelMgr.get(PalaceMgr.class).setHasTakenReward(true);
		PalaceEvent.PALACE_GET_REWARD.notifyObservers();
	}
	
	// 没有奖励
	@Status(value = 6501)
	public void handleStatus1() {
		ServiceMgr.getRenderer().toast("没有奖励").waitEnd();
	}
	
	// 包裹已满
	@Status(value = 6502)
	public void handleStatus2() {
		ServiceMgr.getRenderer().toast("包裹已满").waitEnd();
	}
}
