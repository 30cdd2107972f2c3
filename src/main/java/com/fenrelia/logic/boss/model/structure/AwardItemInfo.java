/*
 * Award entry nested in AwardNty, pairing an item id with an int count.
 */
package com.fenrelia.logic.boss.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class AwardItemInfo {
	@Order(1)
	public int itemId;
	@Order(2)
	public int itemNum;
}
