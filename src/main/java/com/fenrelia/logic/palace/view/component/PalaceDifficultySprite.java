/*
 * Draws one difficulty row: the difficulty value as a percent, a fixed label, and a star bar. The
 * bar holds one star per difficulty level and lights index + 1 of them.
 */
package com.fenrelia.logic.palace.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.palace.model.PalaceMgr;

public class PalaceDifficultySprite extends XSprite {
	static final Logger LOG = LoggerFactory.get(PalaceDifficultySprite.class);

	public PalaceDifficultySprite(XSprite parent) {
		super(parent);

	}

	public void initView(int index) {
		//初始化难度界面
		PalaceMgr palMgr = GameModelMgr.get(PalaceMgr.class);
		int[] difficulty = palMgr.getDifficulty();
		// 加载难度信息
		addChild(createText().setText(difficulty[index] + "%").setTextSize(15).setTextColor(0xffffe63d).setX(18)
				.setY(9));
		addChild(createText().setText("属性").setTextSize(15).setTextColor(0xffff9c00).setX(53).setY(9));
		PalaceStar star = new PalaceStar(this, difficulty.length);
		star.setX(85).setY(5);
		// With four difficulties, index 0 lights 1 of 4 stars and index 3 lights all 4.
		star.update(index + 1);
		addChild(star);
	}
}
