/*
 * Handles response 154 by storing the old and new attribute sets in PartnerTrainMgr and firing
 * ROLE_TRAIN with no data. Failure statuses route to recharge or exchange prompts from PromptMgr.
 */
package com.fenrelia.logic.partner.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.partner.model.PartnerTrainMgr;
import com.fenrelia.logic.partner.model.packet.PartnerTrainingRes;
import com.fenrelia.logic.partner.model.structure.PartnerAttrInfo;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 伙伴培养回应
 */
@ForReceive(154)
public class TrainPartnerHandler extends PacketHandler<PartnerTrainingRes> {
	static final Logger LOG = LoggerFactory.get(TrainPartnerHandler.class);

	@Override
	public void handle(PartnerTrainingRes packet) {

		PartnerTrainMgr ptMgr = GameModelMgr.get(PartnerTrainMgr.class);
		// Index 0 holds the attributes before training and index 1 those after; observers read
		// them back from the manager in this order.
		PartnerAttrInfo temp[] = { packet.oldAttrInfo, packet.newAttrInfo };

		ptMgr.setPreAttInfo(temp);
		// 抛出事件
		RoleEvent.ROLE_TRAIN.notifyObservers();
	}

	/**
	 * Statuses 6 and 1914 both open the recharge prompt, while 1913 opens the exchange prompt and
	 * also shows a toast.
	 */
	@Status(6)
	public void handleMoneyNotEnough() {
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		pMgr.confirmToRecharge();
	}

	@Status(1913)
	public void handleCopperNotEnough() {
		// 铜钱不足
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		// 提示是否需要兑换银币
		pMgr.confirmToMExchange();
		toast("铜钱不足");
	}

	// 元宝不足
	@Status(1914)
	public void handleGoldNotEnough() {
		// 元宝不足
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		pMgr.confirmToRecharge();
	}
}
