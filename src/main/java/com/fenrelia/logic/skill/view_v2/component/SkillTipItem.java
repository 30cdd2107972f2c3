/*
 * Draws a fixed passive-skill card with an icon frame and an unlock label; it holds no data, and
 * its 136 by 250 panel matches the card size used by SkillStudyItem.
 */
package com.fenrelia.logic.skill.view_v2.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class SkillTipItem extends XSprite {
	static final Logger LOG = LoggerFactory.get(SkillTipItem.class);
	public SkillTipItem(XSprite parent) {
		super(parent);
		initBg();
	}

	/*
	 * 初始化背景
	 * */
	public void initBg() {
		addChild(createPanel(74, 136, 250));
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(36).setY(26));
		addChild(createText().setText("被动技能").setTextColor(0xff037237).setTextSize(15).setX(36).setY(137));
		addChild(createText().setText("转生后开启").setTextColor(0xff2F1F00).setTextSize(15).setX(30).setY(156));
	}
}
