/*
 * Handles the recruit result. The new partner is always added to PartnerMgr and PARTNER_CHANGE
 * fires. The completion dialog, the PARTNER_RECRUITED event and the guide step run only for
 * recruit ways other than 3. Each @Status method maps one refusal to a toast, such as a full
 * roster, a partner already recruited, lack of money or prestige, another player's tavern,
 * protection time or no recruit chances left.
 */
package com.fenrelia.logic.recruit.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.partner.model.PartnerEvent;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.recruit.model.RecruitEvent;
import com.fenrelia.logic.recruit.model.packet.RecruitPartnerRes;
import com.fenrelia.logic.recruit.view_v2.RecruitCompleteDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 招募武将
 * 
 */
@ForReceive(4853)
public class RecruitPartnerHandler extends PacketHandler<RecruitPartnerRes> {

	static final Logger LOG = LoggerFactory
			.get(RecruitPartnerHandler.class);

	@Override
	public void handle(RecruitPartnerRes packet) {
		PartnerMgr partnerMgr = GameModelMgr.get(PartnerMgr.class);
		
		partnerMgr.addPartner(packet.partnerInfo);
		
		// This fires for every recruit way, including 3, so partner lists update even when no
		// dialog is shown.
		PartnerEvent.PARTNER_CHANGE.notifyObservers(partnerMgr);
		
		// For example, recruitWay 1 shows the dialog and advances the guide, while recruitWay 3
		// stops after updating PartnerMgr.
		if(packet.recruitWay != 3){
			//招募成功弹框
			ServiceMgr.getRenderer().waitEnd().showDialog(
					RecruitCompleteDialog.class, true);
			RecruitEvent.PARTNER_RECRUITED.notifyObservers(packet.partnerInfo);
			GuideViewMgr.nextGuide(4);
		}
	}

	@Status(2402)
	public void handleTooMuchPartner() {
		//已达到招募上限，请先炼化再招募
		toast("已达到招募上限，请先炼化再招募");
	}

	@Status(2401)
	public void handleAlreadyRecruited() {
		//此伙伴已招募
		toast("此伙伴已招募");
	}

	@Status(6)
	public void handleMoneyNotEnough() {
		//金钱不足
		toast("金钱不足");
	}
	
	@Status(2405)
	public void handleOutdated() {
		//已过期
	}
	
	@Status(2410)
	public void handlePrestigeNotEnough() {
		// 声望不足
		toast("声望不足，无法招募");
	}
	
	@Status(2411)
	public void handleNotSelfNotSlaves() {
		//不是自己或奴隶的酒馆
		toast("不是自己或奴隶的酒馆，无法招募");
	}
	
	@Status(2412)
	public void handleProtectedTime() {
		//酒馆还在保护时间内
		toast("酒馆还在保护时间内，无法招募");
	}
	
	@Status(2413)
	public void handleTimesLmt() {
		//没有招募次数
		toast("没有招募次数，无法招募");
	}
}
