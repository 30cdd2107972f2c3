/*
 * Score row for gems. Tapping its icon selects tab 1 through P1_1 and then opens EquipView, the
 * same view the forge row opens.
 */
package com.fenrelia.logic.score.view.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.P1_1;
import com.fenrelia.logic.equip.view_v2.EquipView;

public class ScoreStonePanel extends ScoreItemPanel {
	
	static final Logger LOG = LoggerFactory.get(ScoreStonePanel.class);

	public ScoreStonePanel(XSprite creator) {
		super(creator);
	}
	
	@Override
	String getItemName() {
		return "宝石评分";
	}
	
	@Override
	String getBtnIcon() {
		return "res/img04/score_nr_tubiao_quxiangqian.png";
	}
	
	@Override
	void onBtnClick() {
		// The tab is set before the view is opened, not after.
		P1_1.selectTab(1);
		EquipView.MENU_CLICKED.onClick(null);
	}
	
	public ScoreStonePanel updateView(int score) {
		setScore(score);
		// Uses the same 80 cut as the top colour band in setScore.
		if (score >= 80) {
			setDesc("镶嵌高级宝石可提高宝石评分");
		} else {
			setDesc("宝石品质较低", "建议镶嵌高级宝石");
		}
		return this;
	}
}
