package com.fenrelia.logic.roulette.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class RouletteGridInfo {
	/** RouletteMgr.ROULETTE_GRID_ITEM, _MULTIPLY or _POOL */
	@Order(10)
	public int type;
	
	/** the item id of an item grid */
	@Order(20)
	public int arg;
	
	/** an A.img name */
	@Order(30)
	public String iconId;
}
