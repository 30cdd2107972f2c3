/*
 * Handles a pushed recommendation. The roles are added through addRecommondRoleInfo,
 * FRIEND_NEW_NTY is fired, and then the tutorial may step forward.
 */
package com.fenrelia.logic.friend.handler;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatEvent;
import com.fenrelia.logic.chat.model.ChatRoleInfoMgr;
import com.fenrelia.logic.friend.model.AddRecommondPacket;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3073)
public class RecommendFriend extends PacketHandler<AddRecommondPacket>
{
	static final Logger LOG = LoggerFactory.get(RecommendFriend.class);
	@Override
	public void handle(AddRecommondPacket packet)
	{
		ChatRoleInfoMgr chatMgr = GameModelMgr.get(ChatRoleInfoMgr.class);
		chatMgr.addRecommondRoleInfo(packet.roleInfo);
		ChatEvent.FRIEND_NEW_NTY.notifyObservers();
		//引导
		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		// nextGuide(10) is called only when GuideNewMgr reports system panel 10; any other value
		// leaves the tutorial where it is. The check runs after the recommendations are stored.
		if (gMgr.getSystemPanel() == 10)
		{
			GuideViewMgr.nextGuide(10);
		}
	}
}
