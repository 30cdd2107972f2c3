package com.fenrelia.logic.helper2.model.packet;

import com.fenrelia.network.annotation.ForReceive;

/**
 * 领取宝箱奖励成功, the reply to 8253.
 */
@ForReceive(8254)
public class RewardRsp {
}
