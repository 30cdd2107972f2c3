/*
 * Decoded from the body of opcode 11305: a count-prefixed array of shorts, then one 16-bit success
 * value.
 */
package com.fenrelia.logic.upgradestar.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 放入或卸下内丹后的渡劫格与成功率
 */
@ForReceive(11305)
public class PreUpgradeStarRsp {
	/** 每个渡劫格的内丹所在背包格，-1 为空 */
	@Order(10)
	public short[] elixirCellIds;
	@Order(20)
	public short successPercentage;
}
