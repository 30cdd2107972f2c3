/*
 * Holds the name and notice text for a new guild under @ForSend, with the name first.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class CreateGuildReq {
    
    @Order(1)
    public String guildName;
    
    @Order(2)
    public String guildNotice;
}
