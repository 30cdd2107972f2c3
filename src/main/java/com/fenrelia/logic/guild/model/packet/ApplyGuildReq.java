/*
 * Holds a guild id and an isApply flag for sending under @ForSend, with guildId first.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class ApplyGuildReq {
    
    @Order(1)
    public long guildId;
    
    @Order(2)
    public boolean isApply;
}
