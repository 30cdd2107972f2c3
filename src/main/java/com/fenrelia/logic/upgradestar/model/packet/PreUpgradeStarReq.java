/*
 * A request body whose six fields go on the wire in @Order order, each of the four arrays as a
 * 16-bit count followed by its shorts.
 */
package com.fenrelia.logic.upgradestar.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 放入 (flag 1) 或卸下 (flag 2) 内丹
 */
@ForSend
public class PreUpgradeStarReq {
	@Order(10)
	public long partnerId;
	/** 已放入的内丹所在背包格 */
	@Order(20)
	public short[] elixirCellIds;
	@Order(30)
	public int flag;
	/** 内丹所在背包格 */
	@Order(40)
	public short[] srcCellIds;
	/** 放入的渡劫格 */
	@Order(50)
	public short[] dstGridIndexes;
	/** 被替换的内丹所在背包格 */
	@Order(60)
	public short[] dstCellIds;
}
