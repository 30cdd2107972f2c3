/*
 * Score row for forging. Tapping its icon opens EquipView, as the stone row does but with no tab
 * chosen first; the hint is one line at 80 or above, otherwise two.
 */
package com.fenrelia.logic.score.view.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.view_v2.EquipView;

public class ScoreForgePanel extends ScoreItemPanel {
	
	static final Logger LOG = LoggerFactory.get(ScoreForgePanel.class);

	public ScoreForgePanel(XSprite creator) {
		super(creator);
	}
	
	@Override
	String getItemName() {
		return "强化评分";
	}
	
	@Override
	String getBtnIcon() {
		return "res/img01/common_nr_zhuangbeitubiao_2.png";
	}
	
	@Override
	void onBtnClick() {
		EquipView.MENU_CLICKED.onClick(null);
	}
	
	public ScoreForgePanel updateView(int score) {
		setScore(score);
		// Uses the same 80 cut as the top colour band in setScore.
		if (score >= 80) {
			setDesc("提高装备星阶可快速提升战力");
		} else {
			setDesc("当前强化较低", "建议强化装备提高星阶");
		}
		return this;
	}
}
