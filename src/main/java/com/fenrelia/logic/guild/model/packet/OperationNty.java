/*
 * Holds a guild id followed by the guild name, under @ForReceive(3146).
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3146)
public class OperationNty {
    @Order(1)
    public long guildId;
    
    @Order(2)
    public String guildName;
}
