package com.fenrelia.logic.kinggame.model.packet;

import com.fenrelia.network.annotation.ForReceive;

/**
 * 本届大乱斗王城攻防已结束
 *
 */
@ForReceive(12745)
public class KingGameEndNty {

}
