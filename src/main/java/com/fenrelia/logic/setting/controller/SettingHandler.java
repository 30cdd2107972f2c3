/*
 * Handles replies 0x3220 and 0x3222, which share one body. It overwrites both VIP options in
 * SettingMgr with the server's values, then fires SETTING_GET.
 */
package com.fenrelia.logic.setting.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.setting.model.SettingEvent;
import com.fenrelia.logic.setting.model.SettingMgr;
import com.fenrelia.logic.setting.model.packet.SettingRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive({0x3220, 0x3222})
public class SettingHandler extends PacketHandler<SettingRes> {

    @Override
    public void handle(SettingRes p) {
        // Any local toggling made through setHideVip or setLoginoutBroadcast is replaced by these
        // server values.
        GameModelMgr.get(SettingMgr.class).setVipOptions(p.hideVip, p.loginoutBroadcast);
        // An open SettingView shows them and ends its wait.
        SettingEvent.SETTING_GET.notifyObservers();
    }
}
