/*
 * Handles the 3213 reply listing the visible boats. It empties DartRealMgr._list, loads the
 * packet's boats and then fires _allDartEvent, so observers redraw the whole set.
 */
package com.fenrelia.logic.dart.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dart.model.DartEvent;
import com.fenrelia.logic.dart.model.DartRealMgr;
import com.fenrelia.logic.dart.model.packet.GetAllVisibleRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 镖河上可见的全部镖船，3212 的回复
 */
@ForReceive(3213)
public class GetAllVisibleHandler extends PacketHandler<GetAllVisibleRes> {
	static final Logger LOG = LoggerFactory.get(GetAllVisibleHandler.class);

	@Override
	public void handle(GetAllVisibleRes packet) {
		DartRealMgr mgr = GameModelMgr.get(DartRealMgr.class);
		// The reply lists every boat, so it replaces the boats of an earlier visit.
		mgr._list.clear();
		mgr.setAllDart(packet);
		// Notified only after the list has been rebuilt, so no observer reads a half-empty list.
		DartEvent._allDartEvent.notifyObservers();
	}
}
