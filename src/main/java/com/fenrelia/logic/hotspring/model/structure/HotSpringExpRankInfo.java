/*
 * One rank-list entry; the empty ForReceive binds no ID, so it is read only nested inside a packet
 * array.
 */
package com.fenrelia.logic.hotspring.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class HotSpringExpRankInfo {
	@Order(1)
	public String name;
	@Order(2)
	public int level;
	@Order(3)
	public int accumulateExp;
}
