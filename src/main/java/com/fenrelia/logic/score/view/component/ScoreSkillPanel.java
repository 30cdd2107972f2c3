/*
 * Score row for skills, whose icon opens SkillView. Unlike the other rows, its cut is 100, and
 * below that the hint names the learnable skill when one is given.
 */
package com.fenrelia.logic.score.view.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.skill.view_v2.SkillView;

public class ScoreSkillPanel extends ScoreItemPanel {
	
	static final Logger LOG = LoggerFactory.get(ScoreSkillPanel.class);

	public ScoreSkillPanel(XSprite creator) {
		super(creator);
	}
	
	@Override
	String getItemName() {
		return "技能评分";
	}
	
	@Override
	String getBtnIcon() {
		return "res/img01/common_nr_zhuangbeitubiao_5.png";
	}
	
	@Override
	void onBtnClick() {
		SkillView.MENU_CLICKED.onClick(null);
	}
	
	public ScoreSkillPanel updateView(int score, String learnableName) {
		setScore(score);
		// learnableName must be non-null on this path. An empty name picks the generic two-line
		// hint instead of naming a skill.
		if (score < 100) {
			if (learnableName.length() > 0) {
				setDesc("当前技能等级较低", learnableName + "可升级");				
			} else {
				setDesc("在战斗中合理搭配技能", "可以提高技能评分");
			}
		} else {
			setDesc("合理搭配技能可提高胜率");
		}
		return this;
	}
}
