/*
 * Handles the outcome of a reincarnation attempt. On success it replaces the stored preview with
 * the packet's info and fires PRE_REINCARNATE so an open ReincarnateView redraws. It also fires
 * VIEW_CHANGED_EVENT for the roll-platform module and toasts success. Each @Status method maps one
 * failure code to a toast, and every path ends with waitEnd.
 */
package com.fenrelia.logic.reincarnate.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.call_officers_roll_platform.model.CallOfficersRollPlatformEvent;
import com.fenrelia.logic.reincarnate.model.ReincarnateEvent;
import com.fenrelia.logic.reincarnate.model.ReincarnateMgr;
import com.fenrelia.logic.reincarnate.model.packet.PreReincarnateRsp;
import com.fenrelia.logic.reincarnate.model.structure.PreReincarnateInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12904)
public class ReincarnateHandler extends PacketHandler<PreReincarnateRsp> {
	static final Logger LOG = LoggerFactory.get(ReincarnateHandler.class);

	@Override
	public void handle(PreReincarnateRsp packet) {
		ReincarnateMgr rMgr = GameModelMgr.get(ReincarnateMgr.class);
		rMgr.setPreReincarnateInfo(packet.info);

		ReincarnateEvent.PRE_REINCARNATE.notifyObservers(rMgr);

		CallOfficersRollPlatformEvent.VIEW_CHANGED_EVENT.notifyObservers();

		toast("转生成功");
		
		waitEnd();
	}
	
	/**
	 * prinfo is read from the manager, so a preview must already have been stored by an earlier
	 * handle call. A count of 0 gives the 4-star first-reincarnation text and 1 the 5-star second.
	 * Any other value, 2 included, gives the 6-star third.
	 */
	@Status(7201)
	public void handleStarTooLow() {
		
		ReincarnateMgr rMgr = GameModelMgr.get(ReincarnateMgr.class);
		PreReincarnateInfo prinfo = rMgr.getPreReincarnateInfo();
		
		int times = rMgr.getReincarnateTimes(prinfo.partnerId);
		
		switch (times) {
		case 0:
			toast("4星英雄才可进行一转");
			break;
		case 1:
			toast("5星一转英雄才可进行二转");
			break;
		default:
			toast("6星二转英雄才可进行三转");
			break;
		}

		waitEnd();
		
	}
	@Status(7202)
	public void handleStarNeedPartnerUnvail() {
		toast("转生需要的伙伴不满足");
		waitEnd();
	}
	@Status(7203)
	public void handleWithEquip() {
		toast("请先卸下转生需要的伙伴身上的装备");
		waitEnd();
	}
	@Status(7204)
	public void handleWithDemon() {
		toast("请先卸下转生需要的伙伴身上的妖元");
		waitEnd();
	}
	@Status(7205)
	public void handleTraining() {
		toast("转生需要的伙伴正在训练");
		waitEnd();
	}
	@Status(7206)
	public void handleInLineup() {
		toast("转生需要的伙伴正在阵法上，请先下阵");
		waitEnd();
	}
	@Status(-1)
	public void handleUnknown() {
		toast("该伙伴不能转生");
		waitEnd();
	}

}
