/*
 * Received message 153 that previews partner training. It carries the partner id, a training
 * limit, the needed money and the attribute entries, sequenced by Order values 1 to 4.
 */
package com.fenrelia.logic.partner.model.packet;

import com.fenrelia.logic.partner.model.structure.PartnerAttrInfo;
import com.fenrelia.logic.role.model.structure.GameMoney;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/** 武将培养属性预览信息返回 */

@ForReceive(153)
public class PartnerPreTrainingRes {

	@Order(1)
	public long partnerId;
	@Order(2)
	public int trainingLimit;
	@Order(3)
	public GameMoney[] needMoney;
	@Order(4)
	public PartnerAttrInfo[] attrInfo;

}
