/*
 * Like GetSkillTipReq, but also names another player's role and partner; the fields go out in
 * @Order sequence 1 to 4.
 */
package com.fenrelia.logic.skill.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 请求其他玩家伙伴的技能tips
 */
@ForSend
public class GetSkillsTipByRoleIdReq {
	@Order(1)
	public long roleId;

	@Order(2)
	public long partnerId;

	@Order(3)
	public int skillId;

	@Order(4)
	public short skillLevel;
}
