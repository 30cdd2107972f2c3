package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.network.annotation.ForReceive;

/**
 * 出售仙元 6121，内容不读
 */
@ForReceive(6121)
public class SellDemonRsp {
}
