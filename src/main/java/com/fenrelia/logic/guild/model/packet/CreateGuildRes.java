/*
 * Holds a guild id, a guild name and an isOk flag, in that order, under @ForReceive(3106).
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3106)
public class CreateGuildRes {
    @Order(1)
    public long guildId;
    
    @Order(2)
    public String guildName;
    
    @Order(3)
    public boolean isOk;
}
