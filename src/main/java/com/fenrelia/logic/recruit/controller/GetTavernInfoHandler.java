/*
 * Handles the tavern info reply for any player's tavern. It works out whether the tavern belongs
 * to the local role and loads the tavern and its recruit-from-slaves counters into RecruitMgr. It
 * then opens RecruitView and fires TAVERN_REFRESHED with the manager. Status 4 ends in a toast and
 * does not open the view.
 */
package com.fenrelia.logic.recruit.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.recruit.model.RecruitEvent;
import com.fenrelia.logic.recruit.model.RecruitMgr;
import com.fenrelia.logic.recruit.model.packet.GetTavernInfoRes;
import com.fenrelia.logic.recruit.view_v2.RecruitView;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(4851)
public class GetTavernInfoHandler extends PacketHandler<GetTavernInfoRes> {

	static final Logger LOG = LoggerFactory.get(GetTavernInfoHandler.class);

	@Override
	public void handle(GetTavernInfoRes packet) {
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		// Ownership is decided here and passed into setTavernInfo. For example, a packet whose
		// ownerId equals the local role id marks the tavern as the player's own.
		boolean isOwner = packet.info.ownerId == roleMgr.getRoleId();
		RecruitMgr rMgr = GameModelMgr.get(RecruitMgr.class);
		rMgr.setTavernInfo(packet.info, isOwner);
		rMgr.setTimesRecruitFromSlaves(packet.timesRecruitFromSlaves);
		rMgr.setMaxTimesRecruitFromSlaves(packet.maxTimesRecruitFromSlaves);
		
		ServiceMgr.getRenderer().waitEnd().showWindow(RecruitView.class);
		RecruitEvent.TAVERN_REFRESHED.notifyObservers(rMgr);
	}

	@Status(4)
	public void handleRoleNotFound() {
		// 玩家不存在
		ServiceMgr.getRenderer().toast("玩家不存在").waitEnd();
	}
}
