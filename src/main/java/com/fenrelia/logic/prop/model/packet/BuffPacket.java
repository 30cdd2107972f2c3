package com.fenrelia.logic.prop.model.packet;

import com.fenrelia.network.annotation.ForReceive;

/**
 * Packet 5812, the result of a buff item. Its body carries nothing that the client reads.
 */
@ForReceive(5812)
public class BuffPacket {
}
