/*
 * Handles the shared reply to seeker requests. It ends the renderer wait, opens SeekerView when
 * the reply answers request 12063 with status 0, and shows a bag-full toast for status 6157.
 */
package com.fenrelia.logic.seeker.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.seeker.model.packet.NtfUnifyResponse;
import com.fenrelia.logic.seeker.view_v2.SeekerView;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12050)
public class NtfUnifyResponseHandler extends PacketHandler<NtfUnifyResponse> {

	final static Logger LOG = LoggerFactory.get(NtfUnifyResponseHandler.class);

	@Override
	public void handle(NtfUnifyResponse packet) {

		// Runs for every reply, success or not, so a wait such as the one SeekerView.MENU_CLICKED
		// begins always ends.
		ServiceMgr.getRenderer().waitEnd();
		switch (packet.requestOpcode_) {
		case 12063:
			if (packet.status_ == 0) {
				ServiceMgr.getRenderer().showDialog(SeekerView.class, true);
			}
			break;
		default:
			break;
		}
		switch (packet.status_) {
		case 6157:
			ServiceMgr.getRenderer().toast("背包已满，请先整理背包");
			break;
		default:
			break;
		}
	}
}
