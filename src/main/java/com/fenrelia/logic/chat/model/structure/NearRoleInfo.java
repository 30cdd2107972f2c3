/*
 * Received record for a nearby role: id, name, guild id and sex, in that wire order.
 */
package com.fenrelia.logic.chat.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class NearRoleInfo { 
	/**角色Id*/		
	@Order(0)
	public long 	RoleId;
	/**角色名字*/
	@Order(1)
	public String 	RoleName;
	/**公会Id*/
	@Order(2)
	public long 	guildId;
	/**角色性别*/
	@Order(3)
	public byte 	sex;
}
