/*
 * Repeats OperationApplyReq's guildId and roleId under @ForReceive(3118), then inserts roleName at
 * @Order 3, which moves isOk to @Order 4.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3118)
public class OperationApplyRes {
    @Order(1)
    public long guildId;
    
    @Order(2)
    public long roleId;
    
    @Order(3)
    public String roleName;
    
    @Order(4)
    public boolean isOk;
}
