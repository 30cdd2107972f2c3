/*
 * Handles the 3215 push of boat owners' names and levels. DartRealMgr stores them, then
 * _allDartEvent is fired, the same event GetAllVisibleHandler fires, so the boats redraw with
 * levels.
 */
package com.fenrelia.logic.dart.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dart.model.DartEvent;
import com.fenrelia.logic.dart.model.DartRealMgr;
import com.fenrelia.logic.dart.model.packet.NameLevelItemArray;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 镖船主人的等级：镖船重画以显示等级
 */
@ForReceive(3215)
public class NameLevelItemArrayHandler extends PacketHandler<NameLevelItemArray> {
	static final Logger LOG = LoggerFactory.get(NameLevelItemArrayHandler.class);

	@Override
	public void handle(NameLevelItemArray packet) {
		GameModelMgr.get(DartRealMgr.class).putNameLevelItemArray(packet);
		DartEvent._allDartEvent.notifyObservers();
	}
}
