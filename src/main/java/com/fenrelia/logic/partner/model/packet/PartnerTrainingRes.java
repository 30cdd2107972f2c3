/*
 * Received message 154 that reports a training result. It carries the partner id, the training
 * type byte and the attributes before and after training, sequenced by Order values 1 to 4.
 */
package com.fenrelia.logic.partner.model.packet;

import com.fenrelia.logic.partner.model.structure.PartnerAttrInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(154)
public class PartnerTrainingRes {

	@Order(1)
//	武将id
	public long	partnerId;
	@Order(2)
//	培养类型
	public byte	trainingType;
	@Order(3)
//	培养前属性
	public PartnerAttrInfo	oldAttrInfo;
	@Order(4)
//	培养后属性
	public PartnerAttrInfo	newAttrInfo;

}
