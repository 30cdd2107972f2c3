/*
 * Seeds the model from the full online/offline notification and then notifies AWARD_OBTAINABLE
 * observers. initOnlineOfflineInfo sets the field that the other OnOfflineMgr update methods and
 * getters dereference.
 */
package com.fenrelia.logic.onoffline.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.onoffline.model.OnOfflineEvent;
import com.fenrelia.logic.onoffline.model.OnOfflineMgr;
import com.fenrelia.logic.onoffline.model.packet.OnlineOfflineInfoNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(5901)
public class OnlineOfflineInfoNtfHandler extends
        PacketHandler<OnlineOfflineInfoNtf> {

    static final Logger LOG = LoggerFactory
            .get(OnlineOfflineInfoNtfHandler.class);

    @Override
    public void handle(OnlineOfflineInfoNtf packet) {
        OnOfflineMgr oMgr = GameModelMgr.get(OnOfflineMgr.class);
        // Replaces the whole info object and resets the online award deadline from its timeLeft.
        oMgr.initOnlineOfflineInfo(packet.info);
        OnOfflineEvent.AWARD_OBTAINABLE.notifyObservers(oMgr);
    }
}
