/*
 * Outgoing request for one role to learn one skill, both given by id.
 */
package com.fenrelia.logic.skill.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 学习技能
 */
@ForSend
public class OnStudyPacketReq {
	@Order(1)
	public long roleId;

	@Order(2)
	public int skillId;
}
