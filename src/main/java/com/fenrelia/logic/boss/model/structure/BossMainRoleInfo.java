/*
 * One damage ranking row: player id, name, short level and damage dealt, listed in
 * BossMainRoleInfoRsp.
 */
package com.fenrelia.logic.boss.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class BossMainRoleInfo {
	@Order(1)
	public long roleId;
	@Order(2)
	public String roleName;
	@Order(3)
	public short level;
	@Order(4)
	public int hurtValue;
	
}
