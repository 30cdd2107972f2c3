/*
 * Answers a friend search under receive ID 11157 with the found role's sex, name, level and
 * fighting value, all read after the online flag.
 */
package com.fenrelia.logic.hotspring.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11157)
public class HotSpringSearchFriendResPacket {
	@Order(1)
	public boolean isOnLine;
	// 以下信息仅当上一个用户为在线状态才有效
	@Order(2)
	public byte sex;
	@Order(3)
	public String name;
	@Order(4)
	public int level;
	@Order(5)
	public int fighting;
}
