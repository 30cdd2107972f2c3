/*
 * Handles reply 11910 by ending the wait state and loading the snatch screen data into
 * TalismanMgr: the count and its limit, the war-free flag, seconds, the talisman config list and
 * the role list. TALISMAN_SNATCH_INFO fires only after all of these are stored.
 */
package com.fenrelia.logic.talisman.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.EnterTalismanSnatchRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11910)
public class TalismanEnterSnatchHandler extends
		PacketHandler<EnterTalismanSnatchRsp> {

	static final Logger LOG = LoggerFactory
			.get(TalismanEnterSnatchHandler.class);

	@Override
	public void handle(EnterTalismanSnatchRsp packet) {
		waitEnd();
		TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		tMgr.setMaxCount(packet.maxCount);
		tMgr.setCount(packet.count);
		tMgr.setWarFree(packet.isWarFree);
		tMgr.setSeconds(packet.seconds);
		tMgr.setTalismanCfgInfo(packet.talismanList);
		// Reply 11924 later replaces just this role list, so the other values set here stay until
		// the next 11910 reply.
		tMgr.setSnatchRoleInfo(packet.roleList);

		TalismanEvent.TALISMAN_SNATCH_INFO.notifyObservers();

	}
}
