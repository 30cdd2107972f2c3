/*
 * One seat in the room snapshot, identified by posId, naming its role and jta. The three booleans
 * match the yapyum, suppress and protect actions, whose cooldowns the snapshot also carries.
 */
package com.fenrelia.logic.hotspring.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class HotSpringPositionInfo {
	@Order(1)
	public int posId;
	@Order(2)
	public String roleName;
	@Order(3)
	public String jtaName;
	@Order(4)
	public boolean isInYapYuming;
	@Order(5)
	public boolean isInSuppressing;
	@Order(6)
	public boolean isInProtecting;
}
