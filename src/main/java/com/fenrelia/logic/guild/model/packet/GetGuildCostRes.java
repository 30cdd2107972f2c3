/*
 * Holds two ints under @ForReceive(3138): a VIP level first, then a copper cost.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3138)
public class GetGuildCostRes {
    
    @Order(1)
    public int vipLevel;
    @Order(2)
    public int costCopper;
}
