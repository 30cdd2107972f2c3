/*
 * Puts skillId into slot cellId of the role's skill container; a signed byte caps the slot index
 * at 127.
 */
package com.fenrelia.logic.skill.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 把技能放入技能容器
 */
@ForSend
public class AddSkillToUsingListReq {
	@Order(1)
	public long roleId;

	@Order(2)
	public byte cellId; //从0开始

	@Order(3)
	public int skillId;
}
