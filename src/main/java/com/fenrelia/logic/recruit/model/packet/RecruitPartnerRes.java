/*
 * Incoming message 4853: a byte for how the partner was obtained, then that partner's scene info,
 * serialized in that order.
 */
package com.fenrelia.logic.recruit.model.packet;

import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(4853)
public class RecruitPartnerRes {
	/** 取值见RecruitMgr中的RECRUIT_WAY_* */
	@Order(1)
	public byte recruitWay;

	@Order(2)
	public ScenePartnerInfo partnerInfo;
}
