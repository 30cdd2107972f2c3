/*
 * Score row for training. Tapping its icon opens RoleView, the same view the equipment row opens,
 * and the hint is one line at 80 or above, otherwise two.
 */
package com.fenrelia.logic.score.view.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.role.view_v2.RoleView;

public class ScoreTrainPanel extends ScoreItemPanel {
	
	static final Logger LOG = LoggerFactory.get(ScoreTrainPanel.class);

	public ScoreTrainPanel(XSprite creator) {
		super(creator);
	}
	
	@Override
	String getItemName() {
		return "培养评分";
	}
	
	@Override
	String getBtnIcon() {
		return "res/img01/common_nr_zhuangbeitubiao_3.png";
	}
	
	@Override
	void onBtnClick() {
		RoleView.MENU_CLICKED.onClick(null);
	}
	
	public ScoreTrainPanel updateView(int score) {
		setScore(score);
		// Uses the same 80 cut as the top colour band in ScoreItemPanel.setScore.
		if (score >= 80) {
			setDesc("培养属性可提高战力");
		} else {
			setDesc("当前培养值较低", "建议培养主角及伙伴属性");
		}
		return this;
	}
}
