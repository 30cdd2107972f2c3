/*
 * Incoming 3210 details of one boat: the owner's id, name and level, coin and exp, the template
 * and remaining time, then the guarding role's id, level and name, read in @Order sequence.
 */
package com.fenrelia.logic.dart.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 镖船信息 3210 (templateId 0~5)
 */
@ForReceive(3210)
public class GetInstanceRes {
	@Order(1)
	public long roleId;
	@Order(2)
	public String name;
	@Order(3)
	public int level;
	@Order(4)
	public int coin;
	@Order(5)
	public int exp;
	@Order(6)
	public int templateId;
	@Order(7)
	public int beijie;
	@Order(8)
	public int resTime;
	@Order(9)
	public long guardRoleId;
	@Order(10)
	public int guardRoleLevel;
	@Order(11)
	public String guardRoleName;
}
