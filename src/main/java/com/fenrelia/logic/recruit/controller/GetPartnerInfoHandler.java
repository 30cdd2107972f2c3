/*
 * Handles the reply that carries a partner and its skills. It shows the recruit confirm dialog,
 * stores the partner and skills in RecruitMgr, notifies PARTNER_INFO_OBTAINED observers with that
 * manager, and then advances the guide with argument 4.
 */
package com.fenrelia.logic.recruit.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.recruit.model.RecruitEvent;
import com.fenrelia.logic.recruit.model.RecruitMgr;
import com.fenrelia.logic.recruit.model.packet.GetPartnerInfoRsp;
import com.fenrelia.logic.recruit.model.structure.PartnerSkillInfo;
import com.fenrelia.logic.recruit.view_v2.RecruitConfirmDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(4855)
public class GetPartnerInfoHandler extends PacketHandler<GetPartnerInfoRsp> {

	@Override
	public void handle(GetPartnerInfoRsp pakcet) {
		ScenePartnerInfo partnerInfo = pakcet.partnerInfo;
		PartnerSkillInfo[] skillInfos = pakcet.skillInfos;
		ServiceMgr.getRenderer().showDialog(RecruitConfirmDialog.class, true).waitEnd();
		RecruitMgr mgr = GameModelMgr.get(RecruitMgr.class);
		// The data is stored before the event fires, so observers reading the manager they are
		// given already see this partner and its skills.
		mgr.setLastObtainedPartner(partnerInfo, skillInfos);
		RecruitEvent.PARTNER_INFO_OBTAINED.notifyObservers(mgr);
		GuideViewMgr.nextGuide(4);
	}
}
