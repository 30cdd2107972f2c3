/*
 * Delivers the swimsuit shop under receive ID 11151 as an array of offers, each with id, name,
 * gold price and extra exp.
 */
package com.fenrelia.logic.hotspring.model.packet;

import com.fenrelia.logic.hotspring.model.structure.HotSpringSwimsuitInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11151)
public class HotSpringOpenSwimsuitShopResPacket {

	@Order(1)
	public HotSpringSwimsuitInfo[] swimsuitInfo;
}
