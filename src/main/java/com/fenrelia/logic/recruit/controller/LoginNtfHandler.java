/*
 * Applies the tavern snapshot sent at login to RecruitMgr as the player's own tavern. It reuses
 * the GetTavernInfoRes payload but opens no window and fires no event.
 */
package com.fenrelia.logic.recruit.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.recruit.model.RecruitMgr;
import com.fenrelia.logic.recruit.model.packet.GetTavernInfoRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(4859)
public class LoginNtfHandler extends PacketHandler<GetTavernInfoRes> {

	static final Logger LOG = LoggerFactory.get(LoginNtfHandler.class);

	@Override
	public void handle(GetTavernInfoRes packet) {
		RecruitMgr rMgr = GameModelMgr.get(RecruitMgr.class);
		// Ownership is fixed to true without checking ownerId.
		rMgr.setTavernInfo(packet.info, true);
		rMgr.setTimesRecruitFromSlaves(packet.timesRecruitFromSlaves);
		rMgr.setMaxTimesRecruitFromSlaves(packet.maxTimesRecruitFromSlaves);
	}

}
