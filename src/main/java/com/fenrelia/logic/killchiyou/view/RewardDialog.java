/*
 * Lists the points-rank rewards from KillChiyouMgr.getPointsRankRewardTemps in a scrolling panel,
 * with "rank" and "reward" headers, scroll arrows and a close button. It is opened from the
 * reward-view button of KillChiyouView.
 */
package com.fenrelia.logic.killchiyou.view;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.killchiyou.model.KillChiyouMgr;
import com.fenrelia.logic.killchiyou.view.component.PointsRankRewardListPanel;

public class RewardDialog extends XDialog {

	static final Logger LOG = LoggerFactory.get(RewardDialog.class);

	public RewardDialog(XWindow parent) {
		super(parent);
		init();
	}

	/**
	 * All content is built once in the constructor, and no observers are registered. The reward
	 * list therefore shows the templates as they were when the dialog was created.
	 */
	private void init() {
		addChild(createPanel(27, 419, 435));
		addChild(createPanel(24, 378, 393).setX(20)
				.setY(30));
		centerToWindow();

		addChild(createImage("res/img00/activity_biaoti_paimingjiang.png").setX(181).setY(13));

		addChild(createText().setTextSize(15).setTextColor(-135680)
				.setBorderWidth(1).setBorderColor(-5419769).setText("名次").setX(83)
				.setY(43));
		addChild(createText().setTextSize(15).setTextColor(-135680)
				.setBorderWidth(1).setBorderColor(-5419769).setText("奖励").setX(268)
				.setY(43));

		XScroller xs = createScroller(354, 349);
		addChild(xs.setX(32).setY(66));

		KillChiyouMgr kMgr = GameModelMgr.get(KillChiyouMgr.class);
		// The panel is filled before being added to the scroller.
		PointsRankRewardListPanel panel = new PointsRankRewardListPanel(this);
		panel.fill(kMgr.getPointsRankRewardTemps());
		xs.addChild(panel);

		addChild(createImage("res/img01/common_nr_fanyejiantou.png").setX(202).setY(58));
		addChild(createImage("res/img01/common_nr_fanyejiantou.png").flipY().setX(202)
				.setY(411));

		addChild(createButton("res/img01/common_nr_guanbi.png").setShrinkOnClick(true)
				.setClickPadding(20).setClickListener(new ClickListener() {

					@Override
					public void onClick(XSprite xSprite) {
						// Closing only dismisses the dialog; unlike the main window's close
						// button, it sends no message.
						close();
					}
				}).setX(374).setY(5));
	}
}
