/*
 * Holds a single role id for sending under @ForSend.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class InviteReq {
    
    @Order(1)
    public long roleId;
}
