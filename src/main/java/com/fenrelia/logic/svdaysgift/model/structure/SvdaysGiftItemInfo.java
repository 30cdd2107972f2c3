/*
 * One reward line in a day's template: an item id and its amount, nested in
 * SvdaysGiftTemplate.items.
 */
package com.fenrelia.logic.svdaysgift.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive( {})
public class SvdaysGiftItemInfo {
	/** 奖励物品 */
	@Order(10)
	public int itemId;
	/** 物品数量 */
	@Order(20)
	public short amount;
}
