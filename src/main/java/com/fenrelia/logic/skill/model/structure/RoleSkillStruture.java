/*
 * Nested per-role skill record holding the role id, its shown skills, and the container of skills
 * in use.
 */
package com.fenrelia.logic.skill.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 一个角色的技能信息
 */
@ForReceive({})
public class RoleSkillStruture {
	@Order(1)
	public long roleId;

	@Order(2)
	public RoleShowSkill[] mShowSkill;

	@Order(3)
	public RoleSkillContainer mSkillContainer;
}
