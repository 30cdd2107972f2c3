/*
 * Claim reply carrying the next OnlineAwardInfo; the handler stores it the same way as the query
 * reply.
 */
package com.fenrelia.logic.onoffline.model.packet;

import com.fenrelia.logic.onoffline.model.structure.OnlineAwardInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(5907)
public class GetOnlineAwardRsp {

    @Order(1)
    public OnlineAwardInfo onlineAwardInfo;
}
