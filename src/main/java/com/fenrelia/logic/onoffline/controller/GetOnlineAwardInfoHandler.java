/*
 * Refreshes only the online award part of the model from a query reply, notifies ONOFF_LINE_EVENT,
 * and ends the renderer wait without a toast. Unlike the claim handlers, it does not fire
 * AWARD_OBTAINABLE.
 */
package com.fenrelia.logic.onoffline.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.onoffline.model.OnOfflineEvent;
import com.fenrelia.logic.onoffline.model.OnOfflineMgr;
import com.fenrelia.logic.onoffline.model.packet.GetOnlineAwardInfoRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(5909)
public class GetOnlineAwardInfoHandler extends
        PacketHandler<GetOnlineAwardInfoRsp> {

    static final Logger LOG = LoggerFactory.get(GetOnlineAwardInfoHandler.class);

    @Override
    public void handle(GetOnlineAwardInfoRsp packet) {
        OnOfflineMgr onlineOfflineMgr = GameModelMgr.get(OnOfflineMgr.class);
        // Recomputes the countdown deadline from the new timeLeft; onlineOfflineInfo must already
        // be set by initOnlineOfflineInfo.
        onlineOfflineMgr.updateOnlineAwardInfo(packet.onlineAwardInfo);
        OnOfflineEvent.ONOFF_LINE_EVENT
                .notifyObservers(onlineOfflineMgr);

        ServiceMgr.getRenderer().waitEnd();
    }
}
