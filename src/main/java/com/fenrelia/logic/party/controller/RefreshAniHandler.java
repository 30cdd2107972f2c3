/*
 * Handles 12360, the cage refresh animation. It stores the refreshed slots in PartyMgr, then fires
 * REFRESH_ANI_EVENT, so observers read the slots from the stored packet.
 */
package com.fenrelia.logic.party.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.party.model.PartyEvent;
import com.fenrelia.logic.party.model.PartyMgr;
import com.fenrelia.logic.party.model.packet.RefreshAniNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 兽笼刷新动画
 */
@ForReceive(12360)
public class RefreshAniHandler extends PacketHandler<RefreshAniNtf> {

	@Override
	public void handle(RefreshAniNtf packet) {
		GameModelMgr.get(PartyMgr.class).setRefreshAniNtf(packet);
		PartyEvent.REFRESH_ANI_EVENT.notifyObservers();
	}

}
