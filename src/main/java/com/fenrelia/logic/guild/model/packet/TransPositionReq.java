/*
 * Holds a guild id, role id and short position for sending under @ForSend; unlike
 * SetGuildPositionReq, it also carries a guild id.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class TransPositionReq {
    
    @Order(1)
    public long guildId;
    
    @Order(2)
    public long roleId;
    
    @Order(3)
    public short position;
}
