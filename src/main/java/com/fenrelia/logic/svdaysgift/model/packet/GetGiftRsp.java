/*
 * Reply 11505 giving the claimed day and its new status, which are stored into the matching entry.
 */
package com.fenrelia.logic.svdaysgift.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 提取开服多日好礼奖励返回
 */
@ForReceive(11505)
public class GetGiftRsp {
	@Order(10)
	public byte day;
	@Order(20)
	public byte status;
}
