/*
 * One entry of SnakeAttackFirstSendRes.mapInfoList, kept in SnakeAttackMgr's list; it pairs the
 * nested role summary with a wait time.
 */
package com.fenrelia.logic.neighbor.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 附近的一个玩家；timeSpan 是可再次偷袭前的毫秒数
 */
@ForReceive({})
public class SnakeAttackMapInfo {
	@Order(1)
	public MapRoleInfo mapRoleInfo;
	@Order(2)
	public int timeSpan;

	// The identity, level and fighting power of the nearby role; like the outer class, it has no
	// opcode of its own.
	@ForReceive({})
	public static class MapRoleInfo {
		@Order(1)
		public long roleId;
		@Order(2)
		public String roleName;
		@Order(3)
		public int roleLevel;
		@Order(4)
		public int fighting;
	}
}
