/*
 * Receives packet 11501 and replaces the gift templates held in SvdaysGiftMgr. Unlike the update
 * handlers, it raises no event, so no observer is told the templates changed.
 */
package com.fenrelia.logic.svdaysgift.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.svdaysgift.model.SvdaysGiftMgr;
import com.fenrelia.logic.svdaysgift.model.packet.ConfigNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11501)
public class ConfigNtfHandler extends PacketHandler<ConfigNtf> {

	static final Logger LOG = LoggerFactory.get(ConfigNtfHandler.class);

	@Override
	public void handle(ConfigNtf packet) {
		SvdaysGiftMgr svMgr = GameModelMgr.get(SvdaysGiftMgr.class);
		svMgr.setTemplates(packet.templates);
	}

}
