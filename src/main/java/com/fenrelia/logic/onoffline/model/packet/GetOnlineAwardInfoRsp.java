/*
 * Query reply carrying one OnlineAwardInfo, which replaces the stored online award and resets its
 * countdown.
 */
package com.fenrelia.logic.onoffline.model.packet;

import com.fenrelia.logic.onoffline.model.structure.OnlineAwardInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(5909)
public class GetOnlineAwardInfoRsp {

    @Order(1)
    public OnlineAwardInfo onlineAwardInfo;
}
