/*
 * Handles the reply to a claim-reward request: on success the packet's activity info goes to
 * ActivityMgr.updateActivity, ActivityEvent.REWARD_GOT is fired and a success toast is shown; the
 * two @Status methods show error toasts for codes 3400 and 3401.
 */
package com.fenrelia.logic.activity.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.activity.model.ActivityEvent;
import com.fenrelia.logic.activity.model.ActivityMgr;
import com.fenrelia.logic.activity.model.packet.GetActivityRewardRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6024)
public class GetActivityRewardHandler extends PacketHandler<GetActivityRewardRsp> {
	static final Logger LOG = LoggerFactory
			.get(GetActivityRewardHandler.class);
	
	@Override
	public void handle(GetActivityRewardRsp packet) {
		final ActivityMgr actyMgr = GameModelMgr.get(ActivityMgr.class);
		
		actyMgr.updateActivity(packet.activityInfo);
		// REWARD_GOT, not REFRESH, is fired here, and only after the update, so observers read the
		// claimed state.
		ActivityEvent.REWARD_GOT.notifyObservers(actyMgr);
		ServiceMgr.getRenderer().toast("领取成功").waitEnd();
		
	}

	@Status(3400)
	public void handleStatus3400(){
		ServiceMgr.getRenderer().waitEnd().toast("未知错误");
	}

	@Status(3401)
	public void handleStatus3401(){
		ServiceMgr.getRenderer().waitEnd().toast("背包空间不足");
	}
	
}
