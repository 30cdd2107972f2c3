/*
 * Notification wrapping the full OnlineOfflineInfo, which initOnlineOfflineInfo installs as the
 * model's root state.
 */
package com.fenrelia.logic.onoffline.model.packet;

import com.fenrelia.logic.onoffline.model.structure.OnlineOfflineInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(5901)
public class OnlineOfflineInfoNtf {

    @Order(1)
    public OnlineOfflineInfo info;
}
