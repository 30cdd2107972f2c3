/*
 * Claim request carrying only the day whose gift should be given.
 */
package com.fenrelia.logic.svdaysgift.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 提取开服多日好礼奖励
 */
@ForSend
public class GetGiftReq {
	@Order(10)
	public byte day;
}
