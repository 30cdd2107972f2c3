/*
 * Applies notification 11653 to KillChiyouMgr, setting remaining time, status,
 * activityChiyouJtaIndex, copper hurt count, current points, own rank, rank list, reward status
 * and total points. It then fires UPDATE once with the manager and calls no waitEnd.
 */
package com.fenrelia.logic.killchiyou.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.killchiyou.model.KillChiyouEvent;
import com.fenrelia.logic.killchiyou.model.KillChiyouMgr;
import com.fenrelia.logic.killchiyou.model.packet.KillChiyouUpdateNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11653)
public class KillChiyouUpdateNtfHandler extends
		PacketHandler<KillChiyouUpdateNtf> {

	static final Logger LOG = LoggerFactory
			.get(KillChiyouUpdateNtfHandler.class);

	@Override
	public void handle(KillChiyouUpdateNtf rsp) {
		KillChiyouMgr kMgr = GameModelMgr.get(KillChiyouMgr.class);
		kMgr.setActivityRemainingTime(rsp.activityRemainingTime);
		kMgr.setActivityStatus(rsp.activityStatus);
		kMgr.setActivityChiyouJtaIndex(rsp.activityChiyouJtaIndex);
		kMgr.setCurrCopperHurtTimes(rsp.currCopperHurtTimes);
		kMgr.setCurrPoints(rsp.currPoints);
		kMgr.setMyRank(rsp.myRank);
		kMgr.setRankInfos(rsp.rankInfos);
		kMgr.setRankRewardStatus(rsp.rankRewardStatus);
		kMgr.setTotalPoints(rsp.totalPoints);
		
		// Every field is set before this single UPDATE, so observers see all of the new values
		// together.
		KillChiyouEvent.UPDATE.notifyObservers(kMgr);
	}
}
