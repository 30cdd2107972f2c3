/*
 * Applies the daily VIP reward reply: VipMgr stores the new VIP info, COMMON observers are
 * notified with the manager, and the renderer's wait state ends. The failure statuses 4162 and
 * 4164 show a toast instead.
 */
package com.fenrelia.logic.vip.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.vip.model.VipEvent;
import com.fenrelia.logic.vip.model.VipMgr;
import com.fenrelia.logic.vip.model.packet.GetDailyRewardRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/** 领取vip每日奖励 */
@ForReceive(6155)
public class GetDailyRewardHandler extends PacketHandler<GetDailyRewardRsp>{

	static final Logger LOG = LoggerFactory.get(GetDailyRewardHandler.class);
	
	@Override
	public void handle(GetDailyRewardRsp rsp) {
		VipMgr vMgr = GameModelMgr.get( VipMgr.class );
		vMgr.updateVipInfo(rsp.vipInfo);
		// Notification follows the update so observers read the new VIP info.
		VipEvent.COMMON.notifyObservers(vMgr);
		// Unlike the status methods, success shows no toast.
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
