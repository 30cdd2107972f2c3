/*
 * Handles the reply to a continuous-login award claim. The new day count and claim flag are copied
 * into OnOfflineMgr, then both onoffline observables fire and a toast is shown. The two @Status
 * methods leave the model unchanged; they only end the renderer wait and show a toast.
 */
package com.fenrelia.logic.onoffline.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.onoffline.model.OnOfflineEvent;
import com.fenrelia.logic.onoffline.model.OnOfflineMgr;
import com.fenrelia.logic.onoffline.model.packet.GetContiLoginAwardRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(5903)
public class GetContiLoginAwardHandler extends
        PacketHandler<GetContiLoginAwardRsp> {

    static final Logger LOG = LoggerFactory.get(GetContiLoginAwardHandler.class);

    @Override
    public void handle(GetContiLoginAwardRsp packet) {
        OnOfflineMgr oMgr = GameModelMgr.get(OnOfflineMgr.class);
        // The update comes before the notifications so both sets of observers read the new values;
        // it needs initOnlineOfflineInfo to have run.
        oMgr.updateContiLoginAwardInfo(packet);
        OnOfflineEvent.ONOFF_LINE_EVENT.notifyObservers(oMgr);
        OnOfflineEvent.AWARD_OBTAINABLE.notifyObservers(oMgr);

        ServiceMgr.getRenderer().waitEnd().toast("签到成功");
    }

    /**
     * Status 3101 shows that today's sign-in was already done.
     */
    @Status(3101)
    public void handleStatus1() {
        ServiceMgr.getRenderer().waitEnd().toast("今天已签到");
    }

    @Status(3103)
    public void handleStatus2() {
        ServiceMgr.getRenderer().waitEnd().toast("背包已满，请先整理出足够空间");
    }
}
