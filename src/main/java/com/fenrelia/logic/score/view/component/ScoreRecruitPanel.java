/*
 * Score row for heroes. Tapping its icon opens RecruitView, and the hint is one line at 80 or
 * above, otherwise two lines.
 */
package com.fenrelia.logic.score.view.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.recruit.view_v2.RecruitView;

public class ScoreRecruitPanel extends ScoreItemPanel {
	
	static final Logger LOG = LoggerFactory.get(ScoreRecruitPanel.class);

	public ScoreRecruitPanel(XSprite creator) {
		super(creator);
	}
	
	@Override
	String getItemName() {
		return "英雄评分";
	}
	
	@Override
	String getBtnIcon() {
		return "res/img01/common_nr_zhuangbeitubiao_1.png";
	}
	
	@Override
	void onBtnClick() {
		RecruitView.MENU_CLICKED.onClick(null);
	}
	
	public ScoreRecruitPanel updateView(int score) {
		setScore(score);
		// Uses the same 80 cut as the top colour band in ScoreItemPanel.setScore.
		if (score >= 80) {
			setDesc("招募高级伙伴或升星可提高英雄评分");
		} else {
			setDesc("当前伙伴品质较低", "建议招募更高级伙伴或将伙伴升星");
		}
		return this;
	}
}
