/*
 * Handles a tavern refresh reply by updating RecruitMgr with the same fields as the tavern info
 * reply. It opens no window and applies only to the tavern currently being viewed. A status 6
 * reply shows a toast about lack of money.
 */
package com.fenrelia.logic.recruit.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.recruit.model.RecruitEvent;
import com.fenrelia.logic.recruit.model.RecruitMgr;
import com.fenrelia.logic.recruit.model.packet.GetTavernInfoRes;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(4852)
public class RefreshTavernHandler extends PacketHandler<GetTavernInfoRes> {

	static final Logger LOG = LoggerFactory.get(RefreshTavernHandler.class);

	@Override
	public void handle(GetTavernInfoRes packet) {
		RecruitMgr rMgr = GameModelMgr.get(RecruitMgr.class);

		// 只处理当前正在查看的酒馆
		if (packet.info.ownerId == rMgr.getOwnerId()) {
			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			boolean isOwner = packet.info.ownerId == roleMgr.getRoleId();

			rMgr.setTavernInfo(packet.info, isOwner);
			rMgr.setTimesRecruitFromSlaves(packet.timesRecruitFromSlaves);
			rMgr.setMaxTimesRecruitFromSlaves(packet.maxTimesRecruitFromSlaves);
			RecruitEvent.TAVERN_REFRESHED.notifyObservers(rMgr);
		}
	}

	@Status(6)
	public void handleMoneyNotEnough() {
		// 金钱不足
		ServiceMgr.getRenderer().waitEnd().toast("金钱不足");
	}
}
