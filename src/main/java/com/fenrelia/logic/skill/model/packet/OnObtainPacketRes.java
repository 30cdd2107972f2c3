/*
 * Incoming message body for ids 5650 and 12314, decoded in @Order sequence: role skill structures
 * first, then a short type.
 */
package com.fenrelia.logic.skill.model.packet;

import com.fenrelia.logic.skill.model.structure.RoleSkillStruture;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 玩家获得技能数据返回
 */
@ForReceive({5650, 12314})
public class OnObtainPacketRes {
	@Order(1)
	public RoleSkillStruture[] mRoleSkillStruture; //玩家信息
	
	@Order(2)
	public short type;

}
