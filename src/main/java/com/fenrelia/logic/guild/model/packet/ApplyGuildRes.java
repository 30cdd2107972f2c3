/*
 * Holds the same guildId and isApply fields as ApplyGuildReq, in the same order, under
 * @ForReceive(3104).
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3104)
public class ApplyGuildRes {
    @Order(1)
    public long guildId;
    
    @Order(2)
    public boolean isApply;
}
