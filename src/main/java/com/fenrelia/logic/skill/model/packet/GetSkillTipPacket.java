/*
 * The body of both 5657 and 12316: the skill at its current level, then at its next level.
 */
package com.fenrelia.logic.skill.model.packet;

import com.fenrelia.logic.skill.model.structure.RoleShowSkill;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 技能tips：本级与下级技能
 */
@ForReceive({5657, 12316})
public class GetSkillTipPacket {
	@Order(1)
	public RoleShowSkill mSkillRole;

	@Order(2)
	public RoleShowSkill mNextSkillRole;
}
