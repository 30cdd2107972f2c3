/*
 * Carries a swimsuit name and its small icon name under receive ID 11153; the room snapshot holds
 * the same pair.
 */
package com.fenrelia.logic.hotspring.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11153)
public class HotSpringTwoStringResPacket {

	@Order(1)
	public String swimsuitName;
	@Order(2)
	public String smallIconName;
}
