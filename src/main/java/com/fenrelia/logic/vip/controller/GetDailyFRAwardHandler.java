/*
 * Handles the reply to claiming this daily reward, which carries no payload. Success and each
 * known failure status just show a toast and end the renderer's wait state.
 */
package com.fenrelia.logic.vip.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(8552)
public class GetDailyFRAwardHandler extends PacketHandler<Void>{

	static final Logger LOG = LoggerFactory.get(GetDailyFRAwardHandler.class);
	
	@Override
	public void handle(Void rsp) {
		// No model is updated on success; only the toast and waitEnd run.
		ServiceMgr.getRenderer().toast("领取成功").waitEnd(); 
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
