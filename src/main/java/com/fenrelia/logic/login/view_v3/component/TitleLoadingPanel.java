/*
 * Builds the loading screen, which shows a tip from PromptMgr and a progress bar whose indicator
 * is a looping frame animation. It then hands the bar and its status text to a ResourceUpdater
 * running on a low-priority thread.
 */
package com.fenrelia.logic.login.view_v3.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XProgressBar;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.ui.gen.login.Ui_login_chushihua_load;
import com.fenrelia.logic.prompt.model.PromptMgr;

public class TitleLoadingPanel extends XSprite {

	static final Logger LOG = LoggerFactory.get(TitleLoadingPanel.class);

	public TitleLoadingPanel(XWindow win) {
		super(win);
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		Ui_login_chushihua_load ui = new Ui_login_chushihua_load(this);
		// show tip
		ui.tipTxt.setText(pMgr.getTip());

		ui.setupUi();
		
		XProgressBar pgbar = ui.loadBar.getUi();
		XText pgtxt = ui.stateTxt.getUi();
		// create progress bar & indicator
		XAnimation point = createAnimation().play(
				AniFrame.create(this, "res/ani1/zlogin_huancuntiao.jta")
				.setPlayMode(Ani.PlayMode.REPEAT));
		addChild(point.setX(pgbar.getX()).setY(pgbar.getY()));
		// The bar's range is 0 to 1,000,000, so the updater's values must use that scale. The
		// indicator starts at the bar's origin.
		pgbar.setMaximum(1000000L).setValue(0L).setIndicator(point);
		
		Thread updateThread = new Thread(new ResourceUpdater(pgbar, pgtxt));
		// Minimum priority makes the update work yield to other threads.
		updateThread.setPriority(Thread.MIN_PRIORITY);
		updateThread.start();
	}
}
