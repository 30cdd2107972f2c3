/*
 * Score row for the demon item. Tapping its icon opens DemonView, and the hint is one line at 80
 * or above, otherwise two lines.
 */
package com.fenrelia.logic.score.view.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.view_v2.DemonView;

public class ScoreDemonPanel extends ScoreItemPanel {
	
	static final Logger LOG = LoggerFactory.get(ScoreDemonPanel.class);

	public ScoreDemonPanel(XSprite creator) {
		super(creator);
	}
	
	@Override
	String getItemName() {
		return "仙元评分";
	}
	
	@Override
	String getBtnIcon() {
		return "res/img01/common_nr_zhuangbeitubiao_6.png";
	}
	
	@Override
	void onBtnClick() {
		DemonView.MENU_CLICKED.onClick(null);
	}
	
	public ScoreDemonPanel updateView(int score) {
		setScore(score);
		// Uses the same 80 cut as the top colour band in ScoreItemPanel.setScore.
		if (score >= 80) {
			setDesc("升级高级仙元可提升仙元评分");
		} else {
			setDesc("仙元品质较低", "建议前往寻仙");
		}
		return this;
	}
}
