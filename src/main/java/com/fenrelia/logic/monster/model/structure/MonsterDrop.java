package com.fenrelia.logic.monster.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * A dropped item, by its ItemMgr template id.
 */
@ForReceive({})
public class MonsterDrop {
	@Order(10)
	public int itemId;
}
