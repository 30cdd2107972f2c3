/*
 * Holds one role's id, name, level and power as public fields tagged with @Order positions.
 */
package com.fenrelia.logic.guild.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ApplyRoleInfo {
	@Order(1)
	public long roleId;
	
	@Order(2)
	public String roleName;
	
	@Order(3)
	public short roleLevel;
	
	@Order(4)
	public int power;
}
