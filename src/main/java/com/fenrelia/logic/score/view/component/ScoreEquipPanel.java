/*
 * Score row for equipment. Tapping its icon opens RoleView, the same view the train row opens, and
 * the hint is one line at 80 or above, otherwise two.
 */
package com.fenrelia.logic.score.view.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.role.view_v2.RoleView;

public class ScoreEquipPanel extends ScoreItemPanel {
	
	static final Logger LOG = LoggerFactory.get(ScoreEquipPanel.class);

	public ScoreEquipPanel(XSprite creator) {
		super(creator);
	}
	
	@Override
	String getItemName() {
		return "装备评分";
	}
	
	@Override
	String getBtnIcon() {
		return "res/img01/common_nr_zhuangbeitubiao_4.png";
	}
	
	@Override
	void onBtnClick() {
		RoleView.MENU_CLICKED.onClick(null);
	}
	
	public ScoreEquipPanel updateView(int score) {
		setScore(score);
		// Uses the same 80 cut as the top colour band in setScore.
		if (score >= 80) {
			setDesc("获取对应等级橙装可提升战力");
		} else {
			setDesc("当前装备品质较低", "建议更换对应等级橙装");
		}
		return this;
	}
}
