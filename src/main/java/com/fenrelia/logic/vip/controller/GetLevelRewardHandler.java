/*
 * Applies the VIP level reward reply the same way as the daily reward: VipMgr takes the new VIP
 * info, COMMON observers are notified, and the renderer's wait state ends. The two failure
 * statuses show a toast and end the wait instead.
 */
package com.fenrelia.logic.vip.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.vip.model.VipEvent;
import com.fenrelia.logic.vip.model.VipMgr;
import com.fenrelia.logic.vip.model.packet.GetLevelRewardRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive( 6157 )
public class GetLevelRewardHandler extends PacketHandler<GetLevelRewardRsp>{

	static final Logger LOG = LoggerFactory.get(GetLevelRewardHandler.class);
	
	@Override
	public void handle(GetLevelRewardRsp rsp) {
		VipMgr vMgr = GameModelMgr.get( VipMgr.class );
		vMgr.updateVipInfo(rsp.vipInfo);
		// The notify must stay after updateVipInfo so observers read the refreshed info.
		VipEvent.COMMON.notifyObservers(vMgr);
		ServiceMgr.getRenderer().waitEnd(); 
	}
	
	/** 奖励已经领取，不可再领 */
	@Status( 4162 )
	public void handleStatus1(){
		ServiceMgr.getRenderer().toast("奖励已经领取，不可再领").waitEnd();
	}
	
	/** 包裹已满，获取失败 */
	@Status( 4164 )
	public void handleStatus2(){
		ServiceMgr.getRenderer().toast("背包已满，获取失败").waitEnd(); 
	}
}
