/*
 * One role power entry. Power precedes roleLevel here, the reverse of LevelRank, as the @Order
 * tags set.
 */
package com.fenrelia.logic.rank.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class RolePowerRank {
	@Order(10)
	public long roleId;

	@Order(20)
	public int rank;

	@Order(30)
	public String roleName;

	@Order(40)
	public int power;

	@Order(50)
	public short roleLevel;
}
