/*
 * Handles the reply to an online award claim. The packet's OnlineAwardInfo replaces the stored
 * one, which also resets the countdown deadline, then both observables fire and a success toast is
 * shown. Status methods 3103 and 3104 leave the model untouched and only end the wait with a
 * toast.
 */
package com.fenrelia.logic.onoffline.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.onoffline.model.OnOfflineEvent;
import com.fenrelia.logic.onoffline.model.OnOfflineMgr;
import com.fenrelia.logic.onoffline.model.packet.GetOnlineAwardRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(5907)
public class GetOnlineAwardHandler extends PacketHandler<GetOnlineAwardRsp> {

    static final Logger LOG = LoggerFactory.get(GetOnlineAwardHandler.class);

    @Override
    public void handle(GetOnlineAwardRsp packet) {
        OnOfflineMgr oMgr = GameModelMgr.get(OnOfflineMgr.class);
        // This must come before the notifications so observers see the new award id, status and
        // deadline.
        oMgr.updateOnlineAwardInfo(packet.onlineAwardInfo);
        OnOfflineEvent.ONOFF_LINE_EVENT.notifyObservers(oMgr);
        OnOfflineEvent.AWARD_OBTAINABLE.notifyObservers(oMgr);

        ServiceMgr.getRenderer().waitEnd().toast("领取成功");
    }

    @Status(3103)
    public void handleStatus1() {
        ServiceMgr.getRenderer().waitEnd().toast("背包已满");
    }

    @Status(3104)
    public void handleStatus2() {
        ServiceMgr.getRenderer().waitEnd().toast("未到领取奖励的时间");
    }
}
