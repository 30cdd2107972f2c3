/*
 * Outgoing recruit request: the tavern's ownerId and versionNo, which RecruitMgr exposes through
 * getOwnerId and getVersion, then the chosen partner's type and star.
 */
package com.fenrelia.logic.recruit.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class RecruitPartnerReq {
	@Order(1)
	public long ownerId;
	@Order(2)
	public int versionNo;
	@Order(3)
	public short partnerTypeId;
	@Order(4)
	public int partnerStar;
}
