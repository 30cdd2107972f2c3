/*
 * A nested role structure holding just the id of the role's guild.
 */
package com.fenrelia.logic.role.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class RoleGuildInfo {
	/** 10 仙盟id*/
	@Order(10)
	public long guildId;
}
