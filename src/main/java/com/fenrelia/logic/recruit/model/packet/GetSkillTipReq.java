/*
 * Outgoing request whose only serialized field is the skill id, at order 10.
 */
package com.fenrelia.logic.recruit.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 请求技能的说明信息
 */
@ForSend
public class GetSkillTipReq
{
    @Order(10)
    public int skillId;
}
