/*
 * Received message 155 that previews an inheritance between two partners. The giving partner's
 * inherit info comes first by Order value (10 before 20), ahead of the receiving partner's.
 */
package com.fenrelia.logic.partner.model.packet;

import com.fenrelia.logic.partner.model.structure.PartnerInheritInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/** 武将传承属性预览 */
@ForReceive(155)
public class PartnerPreInheritRes {

	/** 传承方武将 */
	@Order(10)
	public PartnerInheritInfo partner1InheritInfo;
	/** 被传承方武将 */
	@Order(20)
	public PartnerInheritInfo partner2InheritInfo;

	public PartnerPreInheritRes() {
	}
}
