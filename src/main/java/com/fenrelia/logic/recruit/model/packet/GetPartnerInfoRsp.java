/*
 * Incoming message 4855: a partner's scene info and then its skill entries, the same pair of types
 * RecruitMgr.setLastObtainedPartner stores.
 */
package com.fenrelia.logic.recruit.model.packet;

import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.recruit.model.structure.PartnerSkillInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(4855)
public class GetPartnerInfoRsp
{
    @Order(1)
    public ScenePartnerInfo partnerInfo;
    
    /**伙伴技能信息*/
    @Order(2)
    public PartnerSkillInfo[] skillInfos;
}
