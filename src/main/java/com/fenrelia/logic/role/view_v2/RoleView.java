/*
 * Four-tab role window; getTabs builds the panels in the same order as the names from getTabNames.
 * Some tab switches send a request or are blocked before the change reaches the base class.
 * Opening and closing the window advance or unwind the new-player guide, depending on the step the
 * guide manager reports.
 */
package com.fenrelia.logic.role.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.P1_1;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.lineup.view_v2.LineupPanel;
import com.fenrelia.logic.mount.view.MountPanel;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.role.view_v2.compont.RolePanel;
import com.fenrelia.logic.upgradestar.view.UpgradeStarPanel;

public class RoleView extends P1_1 {
	
	/**
	 * Shows the window first, then checks the current guide panel; panels 3 and 8 are moved to
	 * their next step.
	 */
	public static final ClickListener MENU_CLICKED = new ClickListener() {

		@Override
		public void onClick(XSprite src) {
			ServiceMgr.getRenderer().showWindow(RoleView.class);
			GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
			if (gMgr.getSystemPanel() == 3) {
				GuideViewMgr.nextGuide(3);
			}
			if (gMgr.getSystemPanel() == 8) {
				GuideViewMgr.nextGuide(8);
			}
		}
	};
	static final Logger LOG = LoggerFactory.get(RoleView.class);

	public RoleView() {
	}
	@Override
	public void onChange(XButtonGroup src, int oldIndex, int newIndex) {
		// Tab 1 sends request 4701. Tab 3 needs level 20 and sends 11551. A level-19 role gets a
		// toast and returns early, so super.onChange never runs and the base class never learns of
		// that switch.
		switch (newIndex) {
		case 1:// 阵法
			ServiceMgr.getCommunicator().send(4701);
			break;
		case 3:// 坐骑
			RoleMgr rMg = GameModelMgr.get(RoleMgr.class);
			if(rMg.getLevel() < 20){//等级
				toast("20级开启坐骑系统");	
				return;
			}
			ServiceMgr.getCommunicator().send(11551);
			break;

		default:
			break;
		}
		super.onChange(src, oldIndex, newIndex);
	}
	@Override
	public String[] getTabNames() {
		return new String[] { "人物", "阵法", "升星", "坐骑" };
	}
	
	@Override
	public XSprite[] getTabs() {
		return new XSprite[] {new RolePanel(this), new LineupPanel(this), new UpgradeStarPanel(this),new MountPanel(this)};
	}
	
	@Override
	public void close() {
		// The base close runs first. On guide panels 3 and 8, the last sub-step shows the mission
		// and advances, and an earlier step returns to main. Any other panel just returns to main.
		super.close();
		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		if (gMgr.getSystemPanel() == 3) {
			if (gMgr.isLastSubIndex()) {
				gMgr.setMissionShow(true);
				GuideViewMgr.nextGuide(3);
			} else {
				GuideViewMgr.backToMain(3);
			}
		} else if (gMgr.getSystemPanel() == 8) {
			if (gMgr.isLastSubIndex()) {
				gMgr.setMissionShow(true);
				GuideViewMgr.nextGuide(8);
			} else {
				GuideViewMgr.backToMain(8);
			}
		} else {
			GuideViewMgr.backToMain(gMgr.getSystemPanel());
			
		}

	}
	@Override
	public String getSystemIcon() {
		return "res/img04/role_nr_zi_juese.png";
	}
	
	
}
