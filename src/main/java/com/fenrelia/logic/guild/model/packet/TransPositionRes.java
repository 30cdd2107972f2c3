/*
 * Holds a guild id, role id, role name and position under @ForReceive(3116), followed by an isOk
 * flag at @Order 5.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3116)
public class TransPositionRes {
    @Order(1)
    public long guildId;
    
    @Order(2)
    public long roleId;
    
    @Order(3)
    public String roleName;
    
    @Order(4)
    public short position;
    
    @Order(5)
    public boolean isOk;
}
