/*
 * Nested skill container of a role; SkillContainerPanel draws three cells when skills has length 3
 * and four otherwise.
 */
package com.fenrelia.logic.skill.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 角色的技能容器（使用中的技能）
 */
@ForReceive({})
public class RoleSkillContainer {
	@Order(1)
	public int useableCapacity; //可用格子数

	@Order(2)
	public int[] skills; //每格的技能id
}
