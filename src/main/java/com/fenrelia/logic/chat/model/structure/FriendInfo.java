/*
 * Friend entry with id, name, sex and an online flag that is 0 or 1.
 */
package com.fenrelia.logic.chat.model.structure;

import com.fenrelia.network.annotation.Order;

public class FriendInfo { 
	/**角色Id*/		
	@Order(0)
	public long 	RoleId;
	/**角色名字*/
	@Order(1)
	public String 	RoleName;
	/**角色性别*/
	@Order(2)
	public byte sex;
	/**0: 不在线；1: 在线*/
	@Order(3)
	public byte onLine;
}
