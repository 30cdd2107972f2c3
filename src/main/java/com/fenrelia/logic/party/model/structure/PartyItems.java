/*
 * One item in the beast-essence bag: its item id and the icon shown for it.
 */
package com.fenrelia.logic.party.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 兽元背包中的道具
 */
@ForReceive({})
public class PartyItems {
	@Order(10)
	public int items_id_;
	@Order(20)
	public String icon_;
}
