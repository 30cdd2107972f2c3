/*
 * Handles the 12902 reply carrying a partner's reincarnation preview. It stores the info in
 * ReincarnateMgr, opens ReincarnateView, then fires PRE_REINCARNATE so the view's listener
 * rebuilds from that stored info. Status -1 only shows the cannot-reincarnate toast, and both
 * paths end with waitEnd.
 */
package com.fenrelia.logic.reincarnate.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.reincarnate.model.ReincarnateEvent;
import com.fenrelia.logic.reincarnate.model.ReincarnateMgr;
import com.fenrelia.logic.reincarnate.model.packet.PreReincarnateRsp;
import com.fenrelia.logic.reincarnate.view.ReincarnateView;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12902)
public class PreReincarnateHandler extends PacketHandler<PreReincarnateRsp> {

	static final Logger LOG = LoggerFactory.get(PreReincarnateHandler.class);

	@Override
	public void handle(PreReincarnateRsp packet) {
		ReincarnateMgr rMgr = GameModelMgr.get(ReincarnateMgr.class);
		// This must run before the event fires, because observers read the preview back from the
		// manager, not from the packet.
		rMgr.setPreReincarnateInfo(packet.info);

		ServiceMgr.getRenderer().showDialog(ReincarnateView.class, true);

		ReincarnateEvent.PRE_REINCARNATE.notifyObservers(rMgr);

		waitEnd();
	}

	@Status(-1)
	public void handleUnknown() {
		toast("该伙伴不能转生");
		waitEnd();
	}

}
