/*
 * Recruit window whose tabs depend on whose tavern is open. getTabNames and getTabs both compare
 * the logged-in role id with RecruitMgr's owner id, so the name array and the sprite array line up
 * index by index, and the deity tab appears only for the player's own tavern. Two shared click
 * listeners open the window by requesting tavern info, one for the player's own role and one for
 * the owner recorded in CavesMgr, then enter the wait state. Closing the window may move the
 * new-player guide forward or back.
 */
package com.fenrelia.logic.recruit.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.TabbedWindow;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.CavesRoleInfo;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.recruit.model.RecruitMgr;
import com.fenrelia.logic.recruit.model.packet.GetTavernInfoReq;
import com.fenrelia.logic.recruit.model.structure.PartnerTypeArray;
import com.fenrelia.logic.recruit.view_v2.component.DeityPanel;
import com.fenrelia.logic.recruit.view_v2.component.TavernPanel;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.List;

public class RecruitView extends TabbedWindow {

	/**
	 * Requests tavern data with the current role as owner, which is the case where getTabs
	 * includes the deity tab.
	 */
	public static final ClickListener MENU_CLICKED = new ClickListener() {
		@Override
		public void onClick(XSprite src) {
			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			GetTavernInfoReq req = new GetTavernInfoReq();
			req.tavernOwnerId = roleMgr.getRoleId();
			ServiceMgr.getCommunicator().send(4801,
					req);
			waitBegin();
		}
	};

	public static final ClickListener CAVES_BTN_CLICKED = new ClickListener() {
		@Override
		public void onClick(XSprite src) {

			// The guide is closed before the request goes out. crInfo must be non-null here,
			// because ownerId_ is read without a check.
			GuideEvent.GUIDE_CLOSE.notifyObservers();

			CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
			CavesRoleInfo crInfo = cavesMgr.getCavesRoleInfo();
			GetTavernInfoReq req = new GetTavernInfoReq();
			req.tavernOwnerId = crInfo.ownerId_;
			ServiceMgr.getCommunicator().send(4801,
					req);
			waitBegin();
		}
	};

	static final Logger LOG = LoggerFactory.get(RecruitView.class);

	@Override
	public String getSystemIcon() {
		return "res/img04/recruit_nr_zhaomu.png";
	}

	@Override
	public String[] getTabNames() {
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		RecruitMgr recruitMgr = GameModelMgr.get(RecruitMgr.class);
		// The deity tab is only shown in the player's own tavern
		return (roleMgr.getRoleId() == recruitMgr.getOwnerId()) ? new String[] {
				"招募列表", "名仙列表" } : new String[] { "招募列表" };
	}

	@Override
	public XSprite[] getTabs() {
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		RecruitMgr recruitMgr = GameModelMgr.get(RecruitMgr.class);
		// Uses the same test as getTabNames. If the two ever diverged, tab names and tab sprites
		// would no longer match by index.
		return (roleMgr.getRoleId() == recruitMgr.getOwnerId()) ? new XSprite[] {
				new TavernPanel(this), getFilledDeityPanel() }
				: new XSprite[] { new TavernPanel(this) };
	}

	/**
	 * Builds the second tab from PartnerMgr's two sorted lists: prestige-gated partners go in the
	 * upper slider and dungeon-gated partners in the lower one.
	 */
	private DeityPanel getFilledDeityPanel() {
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		List<PartnerTypeArray> prestigeDeityTypes = pMgr
				.getSortedPrestigeDeityTypes();
		List<PartnerTypeArray> dungeonDeityTypes = pMgr
				.getSortedDungeonDeityTypes();

		DeityPanel panel = new DeityPanel(this);
		panel.fillPrestigeDeityTypes(prestigeDeityTypes);
		panel.fillDungeonDeityTypes(dungeonDeityTypes);
		return panel;
	}

	@Override
	public void close() {
		// super.close runs first, then the guide step. When the guide system panel is 4, sub-guide
		// 5 advances it and any other sub-guide steps it back.
		super.close();
		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		if (gMgr.getSystemPanel() == 4) {
			if (gMgr.getSubGuideId() == 5) {
				GuideViewMgr.nextGuide(4);
			} else {
				GuideViewMgr.backGuide(4);
			}
		}

	}
}
