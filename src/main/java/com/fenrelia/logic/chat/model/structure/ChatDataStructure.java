/*
 * Role id, name and level in Order sequence; the role id here is an int.
 */
package com.fenrelia.logic.chat.model.structure;

import com.fenrelia.network.annotation.Order;

public class ChatDataStructure {
	/**角色Id*/
	@Order(0)
	public int roleId;
	/**角色名字*/
	@Order(1)
	public String roleName;
	
	@Order(2)
	public short level;
}
