/*
 * Nested structure, marked for receiving with an empty code list, that describes one skill in an
 * inheritance. It gives the skill id and name, the giver's level, whether the receiver has learned
 * it, and the level after inheritance.
 */
package com.fenrelia.logic.partner.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class PartnerInheritSkillInfo {

	/** 技能模板ID */
	@Order(10)
	public int skillId;
	/** 技能名称 */
	@Order(20)
	public String skillName;
	/** 传承方技能等级 */
	@Order(30)
	public short skillLevel;
	/** 被传承方技能是否已经学习 */
	@Order(40)
	public boolean isStudied;
	/** 传承后技能等级 */
	@Order(50)
	public short newSkillLevel;

}
