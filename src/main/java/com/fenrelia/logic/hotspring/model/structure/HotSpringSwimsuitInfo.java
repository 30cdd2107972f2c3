/*
 * One swimsuit offer in the shop list, with its id, name, gold price and the extra exp it grants.
 */
package com.fenrelia.logic.hotspring.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class HotSpringSwimsuitInfo {

	@Order(1)
	public int id;
	@Order(2)
	public String name;
	@Order(3)
	public int needGold;
	@Order(5)
	public int additionalExp;
}
