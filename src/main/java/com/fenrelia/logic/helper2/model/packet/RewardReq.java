/*
 * Sent as 8253; a successful claim is answered by RewardRsp, 8254.
 */
package com.fenrelia.logic.helper2.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 领取宝箱奖励 8253
 */
@ForSend
public class RewardReq {
	@Order(1)
	public boolean isAll;
	@Order(2)
	public int posId;
}
