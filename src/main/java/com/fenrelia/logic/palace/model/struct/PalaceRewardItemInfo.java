/*
 * One reward item, given as an item id paired with a count.
 */
package com.fenrelia.logic.palace.model.struct;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class PalaceRewardItemInfo {
	/*
	 * 战神殿奖励道具信息
	 */
	@Order(1)
	public int itemId;
	@Order(2)
	public int itemCnt;
}
