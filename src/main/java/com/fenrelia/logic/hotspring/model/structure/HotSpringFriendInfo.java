/*
 * One friend entry with the same data as a friend search result, minus the online flag.
 */
package com.fenrelia.logic.hotspring.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class HotSpringFriendInfo {
	@Order(1)
	public byte sex;
	@Order(2)
	public String roleName;
	@Order(3)
	public int level;
	@Order(4)
	public int fighting;
}
