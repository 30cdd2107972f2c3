/*
 * One itemId and owned-count pair; ExchangeMgr copies ownNum onto each offer needing that itemId.
 */
package com.fenrelia.logic.exchange.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ExchangeItemNty {
	/** 需求材料ID**/
	@Order(1)
	public int itemId;
	/** 拥有材料数量**/
	@Order(2)
	public int ownNum;

}
