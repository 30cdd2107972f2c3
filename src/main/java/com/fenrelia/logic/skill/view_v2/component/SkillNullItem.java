/*
 * Builds an empty skill card: the same 74/136/250 panel SkillItem uses, placed at the origin
 * instead of y 30, plus a decorative image at (7, 29). initBg runs from the constructor, so
 * calling it again adds a second copy.
 */
package com.fenrelia.logic.skill.view_v2.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class SkillNullItem extends XSprite {

	static final Logger LOG = LoggerFactory.get(SkillNullItem.class);

	public SkillNullItem(XSprite creator) {
		super(creator);
		initBg();
	}

	public void initBg() {
		final XSprite ItemBg = createPanel(74, 136, 250);
		addChild(ItemBg);

		final XSprite image = createImage("res/img04/skill_nr_bj_huawen..png");
		addChild(image.setX(7).setY(29));

	}
}
