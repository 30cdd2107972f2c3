/*
 * Holds a guild id, role id, role name and position under @ForReceive(3140), with the same four
 * fields in the same order as MemPositionNty.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3140)
public class SetGuildPositionRes {
    @Order(1)
    public long guildId;
    
    @Order(2)
    public long roleId;
    
    @Order(3)
    public String roleName;
    
    @Order(4)
    public short position;
}
