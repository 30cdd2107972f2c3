/*
 * Handles reply 3116 after the leader role is handed over. It toasts the new leader's name, then
 * reopens the wait state and sends request 3109 so the guild data is fetched again.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.packet.TransPositionRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3116)
public class TransPositionHandler extends PacketHandler<TransPositionRes> {

	static final Logger LOG = LoggerFactory.get(TransPositionHandler.class);
	@Override
	public void handle(TransPositionRes packet) {
		ServiceMgr.getRenderer().waitEnd();
		
		toast("您已经成功将盟主之位转让给了" + packet.roleName + "!!!");
		
		//重新请求仙盟信息
		ServiceMgr.getRenderer().waitBegin();
		// The wait state opened just before this send stays up until a handler calls waitEnd.
		ServiceMgr.getCommunicator().send(3109);
	}
	
}
