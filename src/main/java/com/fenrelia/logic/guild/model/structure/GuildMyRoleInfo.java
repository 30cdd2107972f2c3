/*
 * Holds the local role's id, guild position, power and copper award as @Order-tagged public
 * fields.
 */
package com.fenrelia.logic.guild.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class GuildMyRoleInfo {
	@Order(1)
	public long roleId;
	
	@Order(2)
	public short position;
	
	@Order(3)
	public int power;
	
	@Order(4)
	public int awardCopper;
}
