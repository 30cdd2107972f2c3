/*
 * Incoming message 4856 wrapping one SkillTipInfo, the type RecruitMgr.setSkillTipInfo stores.
 */
package com.fenrelia.logic.recruit.model.packet;

import com.fenrelia.logic.recruit.model.structure.SkillTipInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(4856)
public class GetSkillTipRes
{
    @Order(10)
    public SkillTipInfo info;
}
