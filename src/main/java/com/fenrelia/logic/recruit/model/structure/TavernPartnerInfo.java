/*
 * One tavern slot; existPartner counts it only when partnerStar reaches the requested star and
 * hasRecruited is false.
 */
package com.fenrelia.logic.recruit.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class TavernPartnerInfo
{
    @Order(10)
    public short partnerTypeId;
    
    @Order(20)
    public String partnerName;
    
    @Order(30)
    public int partnerStar;
    
    @Order(40)
    public long partnerId;
    
    @Order(50)
    public boolean hasRecruited;
}
