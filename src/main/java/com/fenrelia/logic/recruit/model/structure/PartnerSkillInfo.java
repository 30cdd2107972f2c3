/*
 * Skill entry nested in other messages; its empty @ForReceive list assigns it no message id of its
 * own.
 */
package com.fenrelia.logic.recruit.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class PartnerSkillInfo {
	@Order(10)
	public int skillId;
	@Order(20)
	public String skillName;
	@Order(30)
	public String skillImage;
}
