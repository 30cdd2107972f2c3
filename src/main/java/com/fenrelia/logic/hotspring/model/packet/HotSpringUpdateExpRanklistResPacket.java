/*
 * Delivers the accumulated-exp rank list under receive ID 11138 as entries of name, level and exp.
 */
package com.fenrelia.logic.hotspring.model.packet;

import com.fenrelia.logic.hotspring.model.structure.HotSpringExpRankInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11138)
public class HotSpringUpdateExpRanklistResPacket {

	@Order(1)
	public HotSpringExpRankInfo[] roleRankInfo;
}
