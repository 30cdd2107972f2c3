/*
 * Reply 5654: the role, its usable slot count, then the skill ids now in its container.
 */
package com.fenrelia.logic.skill.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 技能放入容器返回
 */
@ForReceive(5654)
public class AddSkillToUsingListRes {
	@Order(1)
	public long roleId;

	@Order(2)
	public int usableCapacity;

	@Order(3)
	public int[] skills;
}
