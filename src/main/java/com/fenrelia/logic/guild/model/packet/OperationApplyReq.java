/*
 * Holds a guild id, a role id and an isOk flag, in that order, for sending under @ForSend.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class OperationApplyReq {
    
    @Order(1)
    public long guildId;
    
    @Order(2)
    public long roleId;
    
    @Order(3)
    public boolean isOk;
}
