/*
 * Outgoing request for one partner's details, serialized as type id and then star, following
 * @Order.
 */
package com.fenrelia.logic.recruit.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class GetPartnerInfoReq
{
    /**伙伴类型id*/
    @Order(1)
    public short partnerTypeId;
    @Order(2)
    public int partnerStar;
}
