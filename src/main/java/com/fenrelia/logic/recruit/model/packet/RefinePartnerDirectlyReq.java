/*
 * Outgoing request with the same four fields, in the same order and types, as RecruitPartnerReq.
 */
package com.fenrelia.logic.recruit.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class RefinePartnerDirectlyReq {
	@Order(1)
	public long ownerId;
	@Order(2)
	public int versionNo;
	@Order(3)
	public short partnerTypeId;
	@Order(4)
	public int partnerStar;
}
