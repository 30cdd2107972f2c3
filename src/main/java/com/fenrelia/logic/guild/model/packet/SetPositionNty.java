/*
 * Holds a guild id, role id and position under @ForReceive(3147), matching SetGuildPositionRes
 * except that there is no role name.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3147)
public class SetPositionNty {
    
    @Order(1)
    public long guildId;
    
    @Order(2)
    public long roleId;
    
    @Order(3)
    public short position;
}
