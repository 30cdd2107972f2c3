package com.fenrelia.logic.setting.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * The VIP options as the server keeps them: the reply to 0x321F and to 0x3221.
 */
@ForReceive({0x3220, 0x3222})
public class SettingRes {
    @Order(1)
    public boolean hideVip;
    @Order(2)
    public boolean loginoutBroadcast;
}
