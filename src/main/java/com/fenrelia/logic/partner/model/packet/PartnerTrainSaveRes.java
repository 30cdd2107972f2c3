/*
 * Received message 157 that pairs a partner id with attribute info. By Order value the id (10)
 * comes before the info (20).
 */
package com.fenrelia.logic.partner.model.packet;

import com.fenrelia.logic.partner.model.structure.PartnerAttrInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(157)
public class PartnerTrainSaveRes {

	@Order(10)
	public long partnerId;
	@Order(20)
	public PartnerAttrInfo partnerInfo;

}
