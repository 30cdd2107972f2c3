/*
 * Handles response 153 by ending the wait indicator and storing the training preview's attributes,
 * partner id and money costs in PartnerTrainMgr.
 */
package com.fenrelia.logic.partner.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.partner.model.PartnerTrainMgr;
import com.fenrelia.logic.partner.model.packet.PartnerPreTrainingRes;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 伙伴培养预览回应
 */
@ForReceive(153)
public class PreTrainPartnerHandler extends
		PacketHandler<PartnerPreTrainingRes> {
	static final Logger LOG = LoggerFactory
			.get(PreTrainPartnerHandler.class);

	@Override
	public void handle(PartnerPreTrainingRes packet) {
		// 隐藏process_bar
		ServiceMgr.getRenderer().waitEnd();

		PartnerTrainMgr ptMgr = GameModelMgr.get(PartnerTrainMgr.class);
		// All three values are set before ROLE_PRE_TRAIN fires; the event carries no data, so
		// observers read the preview back from PartnerTrainMgr.
		ptMgr.setAttInfo(packet.attrInfo);
		ptMgr.setPartnerId(packet.partnerId);
		ptMgr.setMoneyList(packet.needMoney);

		// 抛出事件
		RoleEvent.ROLE_PRE_TRAIN.notifyObservers();
	}
}
