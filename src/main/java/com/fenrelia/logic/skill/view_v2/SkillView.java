/*
 * Skill window opened by a menu click. MENU_CLICKED shows the window, requests skill data for
 * every deployed partner with message 5600, and advances the new-player guide when its system
 * panel is 2. The constructor fills the window with one SkillPanel. close() then hands control
 * back to the guide: it moves to the next step on the last sub-step of panel 2 and otherwise
 * returns to the main view.
 */
package com.fenrelia.logic.skill.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.P1_1;
import com.fenrelia.logic.equip.view_v2.EquipView;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.skill.model.packet.ObtainSkillsPacketReq;
import com.fenrelia.logic.skill.view_v2.component.SkillPanel;

import java.util.List;

public class SkillView extends P1_1  {
	static final Logger LOG = LoggerFactory.get(EquipView.class);
	
	/*进入时的监听事件和流程*/
	public final static XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener(){
		@Override
		public void onClick(XSprite src) {
			ServiceMgr.getRenderer().waitBegin();
			ServiceMgr.getRenderer().showWindow(SkillView.class);
			
			ObtainSkillsPacketReq req = new ObtainSkillsPacketReq();
			// Role ids are copied in the order getDeployedPartners(true) returns them. With no
			// deployed partners an empty array is sent.
			List<ScenePartnerInfo> deployedPartners = GameModelMgr.get(PartnerMgr.class).getDeployedPartners(true);
			int len = deployedPartners.size();
			req.RoleIds = new long[len];
			for (int i = 0; i < len; i++) {
				req .RoleIds[i] = deployedPartners.get(i).roleId;
			}
			ServiceMgr.getCommunicator().send(5600, req);
			
			final GuideNewMgr guideMgr = GameModelMgr.get(GuideNewMgr.class);
			int panel = guideMgr.getSystemPanel();
			if (panel == 2) {
				GuideViewMgr.nextGuide(2);
			}
		}
	};
	/*关闭界面后的引导流程*/
	@Override
	public void close(){
		// The parent close runs before the guide decides its next step.
		super.close();
		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		int system = gMgr.getSystemPanel();
		// Only guide panel 2 can advance here, and it also sets mission show first. Any other
		// panel goes straight back to main for its own number.
		if (system == 2) {
			if (gMgr.isLastSubIndex()) {
				gMgr.setMissionShow(true);
				GuideViewMgr.nextGuide(2);
			} else {
				GuideViewMgr.backToMain(2);
			}
		} else {
			GuideViewMgr.backToMain(system);
		}
	}
	
	public SkillView() {
		SkillPanel panel = new SkillPanel(this);
		addChild(panel);
	}

	@Override
	public String getSystemIcon() {
		return "res/img04/skill_biaoti_jineng..png";
	}

}
