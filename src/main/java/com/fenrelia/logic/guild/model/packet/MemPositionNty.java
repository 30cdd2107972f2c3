/*
 * Holds a guild id, role id, role name and short position under @ForReceive(3148), in the same
 * order SetGuildPositionRes uses for these four fields.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3148)
public class MemPositionNty {
    @Order(1)
    public long guildId;
    
    @Order(2)
    public long roleId;
    
    @Order(3)
    public String roleName;
    
    @Order(4)
    public short position;
}
