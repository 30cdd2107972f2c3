/*
 * Requests tips for one skill of a role at a given level, written as long, int and short.
 */
package com.fenrelia.logic.skill.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 请求技能tips（本级与下级）
 */
@ForSend
public class GetSkillTipReq {
	@Order(1)
	public long roleId;

	@Order(2)
	public int skillId;

	@Order(3)
	public short skillLevel;
}
