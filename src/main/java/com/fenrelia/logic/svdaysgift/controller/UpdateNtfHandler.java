/*
 * Receives packet 11503 and overwrites the current day, its update time and the whole per-day
 * entry array in SvdaysGiftMgr.
 */
package com.fenrelia.logic.svdaysgift.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.svdaysgift.model.SvdaysGiftEvent;
import com.fenrelia.logic.svdaysgift.model.SvdaysGiftMgr;
import com.fenrelia.logic.svdaysgift.model.packet.UpdateNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11503)
public class UpdateNtfHandler extends PacketHandler<UpdateNtf> {

	static final Logger LOG = LoggerFactory.get(UpdateNtfHandler.class);

	@Override
	public void handle(UpdateNtf packet) {
		SvdaysGiftMgr svMgr = GameModelMgr.get(SvdaysGiftMgr.class);
		svMgr.setCurrentDay(packet.currentDay);
		svMgr.setCurrentDayUpdateTime(packet.currentDayUpdateTime);
		svMgr.setGiftEntryInfos(packet.entries);
		// The event is raised only after all three values are stored, so observers see them
		// together.
		SvdaysGiftEvent.UPDATE.notifyObservers();
	}

}
