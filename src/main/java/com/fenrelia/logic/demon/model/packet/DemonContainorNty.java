package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.network.annotation.ForReceive;

/**
 * 寻仙背包变化 6135，内容不读
 */
@ForReceive(6135)
public class DemonContainorNty {
}
