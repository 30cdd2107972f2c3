/*
 * Received role record stored in the ChatRoleInfoMgr lists, which match entries by RoleId alone.
 * Besides identity and guild id and post, it carries sex, an online flag, camp, level, VIP, power
 * and arena rank, read in Order sequence.
 */
package com.fenrelia.logic.chat.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ChatRoleInfo { 
	/**角色Id*/		
	@Order(0)
	public long 	RoleId;
	/**角色名字*/
	@Order(1)
	public String 	RoleName;
	/**公会Id*/
	@Order(2)
	public long 	guildId;
	/**公会职务*/
	@Order(3)
	public short 	guildPost;
	/**角色性别*/
	@Order(4)
	public byte 	sex;
	/**角色在线状态*/
	@Order(5)
	public byte 	onLine;
	/**角色阵营*/
	@Order(6)
	public byte 	camp;
	/**等级*/
	@Order(7)
	public short 	level;
	/**vip级别*/
	@Order(8)
	public byte 	vip;
	/**战斗力*/
	@Order(9)
	public int 		power;
	/**竞技场排名*/
	@Order(10)
	public int		arenaRank;
}
