/*
 * Outgoing request holding an int type and a long quest id, with no opcode in its ForSend
 * annotation.
 */
package com.fenrelia.logic.target.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class RewardsReq {
    @Order(10)
    public int type_;
    @Order(20)
    public long questId_;
}
