/*
 * Holds a single guild id for sending under @ForSend.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class FireGuildReq {
    
    @Order(1)
    public long guildId;
}
