package com.fenrelia.logic.kinggame.model.packet;

import com.fenrelia.network.annotation.ForReceive;

/**
 * 本届大乱斗王城攻防已开始
 *
 */
@ForReceive(12743)
public class KingGameStartNty {

}
