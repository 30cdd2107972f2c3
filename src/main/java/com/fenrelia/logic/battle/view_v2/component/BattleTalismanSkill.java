package com.fenrelia.logic.battle.view_v2.component;

import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.__.ui.gen.battle.Ui_talisman_skill;

/**
 * The band that announces a talisman skill: background, talisman and skill name. The right side's
 * band is the left one mirrored; the name images keep their reading direction.
 */
public class BattleTalismanSkill extends XSprite {
	static final Logger LOG = LoggerFactory.get(BattleTalismanSkill.class);

	public BattleTalismanSkill(XSprite creator) {
		super(creator);
	}

	public void show(boolean isLeft, String bgResId, String talismanResId, String nameResId) {
		removeAllChildren();
		Ui_talisman_skill ui = new Ui_talisman_skill(this);
		ui.landi.setImageId(bgResId);
		ui.zzbfb1001.setImageId(talismanResId);
		ui.zzbfbm1008.setImageId(nameResId);
		ui.setupUi();

		if (!isLeft) {
			int w = ui.landi.getUi().getWidth();
			XImage[] flipped = { ui.landi.getUi(), ui.lanbian.getUi(), ui.zzbfb1001.getUi() };
			for (XImage img : flipped) {
				img.flipX();
			}
			XImage[] all = { ui.landi.getUi(), ui.lanbian.getUi(), ui.mingcheng_di.getUi(),
					ui.zzbfbm1008.getUi(), ui.zzbfb1001.getUi() };
			for (XImage img : all) {
				img.setX(w - img.getX() - img.getWidth());
			}
		}
		setVisible(true);
	}
}
