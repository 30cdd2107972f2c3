/*
 * Pairs a role id with a short guildPosition value for sending under @ForSend.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class SetGuildPositionReq {
    
    @Order(1)
    public long roleId;
    
    @Order(2)
    public short guildPosition;
}
