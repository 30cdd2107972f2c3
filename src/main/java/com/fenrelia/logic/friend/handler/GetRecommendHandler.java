/*
 * Receives recommended roles and passes packet.roleInfo to ChatRoleInfoMgr.addRecommondRoleInfo.
 * It then fires FRIEND_NEW_NTY instead of CHAT_FRIEND_NTY, so the notice reaches observers of that
 * event. No @Status methods are defined, so no status toasts are tied to this packet here.
 */
package com.fenrelia.logic.friend.handler;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatEvent;
import com.fenrelia.logic.chat.model.ChatRoleInfoMgr;
import com.fenrelia.logic.friend.model.GetRecommendPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3071)
public class GetRecommendHandler extends PacketHandler<GetRecommendPacket>
{
	static final Logger LOG = LoggerFactory.get(GetRecommendHandler.class);
	@Override
	public void handle(GetRecommendPacket packet)
	{
		ChatRoleInfoMgr cRMgr = GameModelMgr.get(ChatRoleInfoMgr.class);
		cRMgr.addRecommondRoleInfo(packet.roleInfo);
		ChatEvent.FRIEND_NEW_NTY.notifyObservers();
	}
}
