/*
 * One element of HelperConfig.mItems, at chest pointId minus 1; the four amounts precede the goods
 * list.
 */
package com.fenrelia.logic.helper2.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * The reward of one activity chest.
 */
@ForReceive({})
public class HelperReward {
	@Order(1)
	public int gold;
	@Order(2)
	public int energy;
	@Order(3)
	public int exp;
	@Order(4)
	public int copper;
	@Order(5)
	public HelperGoods[] goods;
}
