/*
 * Answers packet 11659, which has no body, by asking the renderer to show KillChiyouView and then
 * calling waitEnd.
 */
package com.fenrelia.logic.killchiyou.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.killchiyou.view.KillChiyouView;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11659)
public class KillChiyouEnterPanelHandler extends PacketHandler<Void> {

	static final Logger LOG = LoggerFactory
			.get(KillChiyouEnterPanelHandler.class);

	@Override
	public void handle(Void packet) {
		ServiceMgr.getRenderer().showWindow(KillChiyouView.class);

		waitEnd();
	}

}
