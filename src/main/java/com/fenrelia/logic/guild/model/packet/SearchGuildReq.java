/*
 * Holds a single guild name for sending under @ForSend.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class SearchGuildReq {
    
    @Order(1)
    public String guildName;
}
