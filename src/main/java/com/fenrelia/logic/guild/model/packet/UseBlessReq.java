/*
 * Holds a single short bless type for sending under @ForSend.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class UseBlessReq {
    
    @Order(1)
    public short blessType;
}
