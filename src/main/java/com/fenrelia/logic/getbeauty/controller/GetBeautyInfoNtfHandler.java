/*
 * Stores the info from each 13001 notification in the shared GetBeautyMgr, then fires the update
 * event, passing that manager to observers.
 */
package com.fenrelia.logic.getbeauty.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.getbeauty.model.GetBeautyEvent;
import com.fenrelia.logic.getbeauty.model.GetBeautyMgr;
import com.fenrelia.logic.getbeauty.model.packet.GetBeautyInfoNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/** 领将信息通知 */
@ForReceive(13001)
public class GetBeautyInfoNtfHandler extends PacketHandler<GetBeautyInfoNtf> {

	static final Logger LOG = LoggerFactory.get(GetBeautyInfoNtfHandler.class);

	@Override
	public void handle(GetBeautyInfoNtf p) {

		final GetBeautyMgr gbMgr = GameModelMgr.get(GetBeautyMgr.class);
		// Stored before notifying so observers that read the manager already see the new info.
		gbMgr.setGetBeautyInfo(p.info);

		GetBeautyEvent.UPDATE_GET_BEAUTY_INFO.notifyObservers(gbMgr);
	}
}
