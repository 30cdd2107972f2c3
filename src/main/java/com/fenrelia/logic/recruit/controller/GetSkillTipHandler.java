/*
 * Handles the skill tip reply by storing the tip info in RecruitMgr, opening the skill tip dialog
 * and firing SKILL_TIP_OBTAINED. Status 2406 is handled separately and shows a toast instead.
 */
package com.fenrelia.logic.recruit.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.recruit.model.RecruitEvent;
import com.fenrelia.logic.recruit.model.RecruitMgr;
import com.fenrelia.logic.recruit.model.packet.GetSkillTipRes;
import com.fenrelia.logic.recruit.view_v2.RecruitSkillTipDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(4856)
public class GetSkillTipHandler extends PacketHandler<GetSkillTipRes> {

	static final Logger LOG = LoggerFactory.get(GetSkillTipHandler.class);

	@Override
	public void handle(GetSkillTipRes packet) {
		RecruitMgr rMgr = GameModelMgr.get(RecruitMgr.class);
		// The tip is stored first because the event below passes no argument, so observers can
		// only find the tip through RecruitMgr.
		rMgr.setSkillTipInfo(packet.info);
		ServiceMgr.getRenderer().waitEnd().showDialog(RecruitSkillTipDialog.class, true);
		RecruitEvent.SKILL_TIP_OBTAINED.notifyObservers();
	}

	@Status(2406)
	public void handleStatus1() {
		// 技能不存在
		ServiceMgr.getRenderer().waitEnd().toast("技能不存在");
	}
}
