/*
 * Handles the reply to an activation-code reward request: a normal reply just calls waitEnd, while
 * each @Status method pairs one status code with a toast shown through the renderer before its
 * waitEnd.
 */
package com.fenrelia.logic.activity.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.activity.model.packet.GetActiveCodeAwardReq;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(8401)
public class GetActiveCodeAwardHandler extends PacketHandler<GetActiveCodeAwardReq>{
	static final Logger LOG = LoggerFactory
			.get(GetActiveCodeAwardHandler.class);
	@Override
	public void handle(GetActiveCodeAwardReq packet) {
		// The success path shows no message and updates no model; it only calls the inherited
		// waitEnd.
		waitEnd();
	}
	
	@Status(5151)
	public void handleStatus1(){
		ServiceMgr.getRenderer().toast("激活码不正确").waitEnd();
	}
	
	@Status(5152)
	public void handleStatus2(){
		ServiceMgr.getRenderer().toast("该激活码已被使用").waitEnd();
	}
	
	@Status(5153)
	public void handleStatus3(){
		ServiceMgr.getRenderer().toast("背包空间不足").waitEnd();
	}
	
	@Status(5154)
	public void handleStatus4(){
		ServiceMgr.getRenderer().toast("已经领过同类激活码").waitEnd();
	}
	@Status(5155)
	public void handleStatus5(){
		ServiceMgr.getRenderer().toast("已经领过同类激活码").waitEnd();
	}
}
