/*
 * Received record for one guild member: id, name, guild post, sex and an online flag, where 0
 * means offline and 1 online.
 */
package com.fenrelia.logic.chat.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ChatGuildMemInfo { 
	/**角色Id*/		
	@Order(0)
	public long 	RoleId;
	/**角色名字*/
	@Order(1)
	public String 	RoleName;
	/**公会职位*/
	@Order(2)
	public short GuildPost;
	/**性别*/
	@Order(3)
	public byte sex;
	/**0: 不在线；1: 在线*/
	@Order(4)
	public byte onLine;
}
