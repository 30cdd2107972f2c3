/*
 * Incoming reply 5652 to an upgrade, giving the skill id before and after plus a remaining time.
 */
package com.fenrelia.logic.skill.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 升级技能返回
 */
@ForReceive(5652)
public class UpgradeSkillRes {
	@Order(1)
	public long roleId;

	@Order(2)
	public int oldSkillId;

	@Order(3)
	public int newSkillId;

	@Order(4)
	public int remainingTime;
}
