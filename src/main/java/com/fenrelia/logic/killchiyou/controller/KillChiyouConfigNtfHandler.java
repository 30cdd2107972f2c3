/*
 * Handles packet 11651 by copying each config table from the notification into KillChiyouMgr.
 * These are chiyouJtaTemps, the points exchange and rank reward tables, the copper and gold hurt
 * templates, and the rules. It fires no event and, unlike the response handlers here, calls no
 * waitEnd.
 */
package com.fenrelia.logic.killchiyou.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.killchiyou.model.KillChiyouMgr;
import com.fenrelia.logic.killchiyou.model.packet.KillChiyouConfigNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11651)
public class KillChiyouConfigNtfHandler extends
		PacketHandler<KillChiyouConfigNtf> {
	
	static final Logger LOG = LoggerFactory.get(KillChiyouConfigNtfHandler.class);

	@Override
	public void handle(KillChiyouConfigNtf rsp) {
		KillChiyouMgr kMgr = GameModelMgr.get(KillChiyouMgr.class);
		kMgr.setChiyouJtaTemps(rsp.chiyouJtaTemps);
		kMgr.setPointsExchangeTemps(rsp.pointsExchagneTemps);
		kMgr.setPointsRankRewardTemps(rsp.pointsRankRewardTemps);
		kMgr.setCopperHurtTemp(rsp.copperHurtTemp);
		kMgr.setGoldHurtTemp(rsp.goldHurtTemp);
		kMgr.setRules(rsp.rules);
	}
}
