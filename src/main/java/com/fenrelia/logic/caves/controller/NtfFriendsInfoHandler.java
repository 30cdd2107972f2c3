/*
 * Handles push 12408 with the friends' caves flags, storing it in CavesMgr and then notifying
 * FRIENDS_CHANGED_EVENT observers.
 */
package com.fenrelia.logic.caves.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.caves.model.CavesEvent;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.FriendsInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 好友洞府的标记
 */
@ForReceive(12408)
public class NtfFriendsInfoHandler extends PacketHandler<FriendsInfo> {
	static final Logger LOG = LoggerFactory.get(NtfFriendsInfoHandler.class);

	@Override
	public void handle(FriendsInfo packet) {
		// A push rather than a reply, so unlike the request handlers no waitEnd is called.
		GameModelMgr.get(CavesMgr.class).setFriendsInfo(packet);
		CavesEvent.FRIENDS_CHANGED_EVENT.notifyObservers();
	}
}
