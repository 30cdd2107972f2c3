/*
 * Outgoing request naming the roles whose skill data is wanted, one id per element.
 */
package com.fenrelia.logic.skill.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 请求角色的技能数据
 */
@ForSend
public class ObtainSkillsPacketReq {
	@Order(1)
	public long[] RoleIds;
}
