/*
 * Tabbed window for the talisman system that hosts a single TalismanPanel. MENU_CLICKED calls
 * waitBegin and then opens the window through the renderer. Once it is shown, it sends request
 * 11901. On close, it moves the new-player guide forward one sub-step unless it is already on the
 * last one, then checks the guide for TalismanGradeView.SYSTEMS_PANEL.
 */
package com.fenrelia.logic.talisman.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.TabbedWindow;
import com.fenrelia.logic.guide.model.GuideNewMgr;

public class TalismanView extends TabbedWindow {
	public TalismanView() {
		addChild(new TalismanPanel(this));
	}

	@Override
	public void close() {
		super.close();
		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		// The sub-guide id grows by one only while more sub-steps remain. On the last sub-step it
		// stays put, and only the guide check runs.
		if(!gMgr.isLastSubIndex()){
			gMgr.setSubGuideId(gMgr.getSubGuideId() + 1);
		}
		gMgr.checkGuide(TalismanGradeView.SYSTEMS_PANEL);
	}
	
	@Override
	public String getSystemIcon() {
		return "res/img04/role_bt_zi_fabao.png";
	}
	
	public static final XSprite.ClickListener MENU_CLICKED = new ClickListener() {

		@Override
		public void onClick(XSprite p) {
			waitBegin();
			ServiceMgr.getRenderer().showWindow(TalismanView.class);
		}
	};
	static final Logger LOG = LoggerFactory.get(TalismanView.class);

	@Override
	protected void onShowed() {
		super.onShowed();
		ServiceMgr.getCommunicator().send(11901);
	}
}
