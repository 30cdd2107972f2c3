/*
 * Holds a guild id and new notice text for sending under @ForSend, with the id first.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class SetGuildNoticeReq {
    
    @Order(1)
    public long guildId;
    
    @Order(2)
    public String guildNotice;
}
