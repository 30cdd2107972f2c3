package com.fenrelia.logic.partner.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/** 武将传承 */
@ForSend
public class PartnerInheritReq {
	/** 传承方武将 */
	@Order(10)
	public long partner1Id;
	/** 被传承方武将 */
	@Order(20)
	public long partner2Id;
	/** 传承丹数量 */
	@Order(30)
	public int inheritPillCount;
	/** 完美传承 */
	@Order(40)
	public boolean perfectInherit;
}
