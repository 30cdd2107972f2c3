package com.fenrelia.logic.prop.model.packet;

import com.fenrelia.network.annotation.ForReceive;

/**
 * Reply 258 to UseGoodsReq. Its body carries nothing that the client reads; the bag changes by
 * push 261.
 */
@ForReceive(258)
public class UseGoodsRsp {
}
