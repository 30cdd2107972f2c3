/*
 * Request to train one partner or to save that training; the type byte picks which.
 */
package com.fenrelia.logic.partner.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/** 武将培养 / 保存培养 */
@ForSend
public class PartnerTrainingReq {

	@Order(1)
//	武将id
	public long	partnerId;
	@Order(2)
//	培养类型
	public byte	trainingType;
}
