/*
 * Incoming reply 5651 to a learn request, naming the role, the learned skill and the container
 * cell used.
 */
package com.fenrelia.logic.skill.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 学习技能返回
 */
@ForReceive(5651)
public class OnStudySkillRes {
	@Order(1)
	public long roleId;

	@Order(2)
	public int skillId;

	@Order(3)
	public int containorId; //放入的容器格子，-1 为不放入
}
