/*
 * Responds to an empty-payload notification. It fires AWARD_OBTAINABLE with the OnOfflineMgr from
 * GameModelMgr and changes no state, so observers can call isAwardObtainable on the manager they
 * receive.
 */
package com.fenrelia.logic.onoffline.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.onoffline.model.OnOfflineEvent;
import com.fenrelia.logic.onoffline.model.OnOfflineMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(5911)
public class AwardObtainableNtfHandler extends PacketHandler<Void> {

    static final Logger LOG = LoggerFactory.get(AwardObtainableNtfHandler.class);

    @Override
    public void handle(Void packet) {
        OnOfflineMgr oMgr = GameModelMgr.get(OnOfflineMgr.class);
        OnOfflineEvent.AWARD_OBTAINABLE.notifyObservers(oMgr);
    }
}
