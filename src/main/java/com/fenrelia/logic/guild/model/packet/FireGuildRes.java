/*
 * Holds a guild id, a guild name and an isOk flag under @ForReceive(3114), shaped like
 * CreateGuildRes.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3114)
public class FireGuildRes {
    
    @Order(1)
    public long guildId;
    
    @Order(2)
    public String guildName;
    
    @Order(3)
    public boolean isOk;
}
