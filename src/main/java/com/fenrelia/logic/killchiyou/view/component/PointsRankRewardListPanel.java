/*
 * Lays out PointsRankRewardEntryPanel rows from the top, one per template, 71 pixels apart with no
 * dividers. fill clears existing children first, so repeated calls replace the list.
 */
package com.fenrelia.logic.killchiyou.view.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.killchiyou.model.structure.template.PointsRankRewardTemp;

public class PointsRankRewardListPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(PointsRankRewardListPanel.class);
	public PointsRankRewardListPanel(XSprite creator) {
		super(creator);
	}
	
	public void fill(PointsRankRewardTemp[] temps) {
		this.removeAllChildren();
		int currY = 0;
		int n = temps.length;
		for (int i = 0; i < n; i++) {
			PointsRankRewardTemp temp = temps[i];
			PointsRankRewardEntryPanel panel = new PointsRankRewardEntryPanel(this, temp);
			this.addChild(panel.setX(0).setY(currY));
			// The 71 step matches the entry's height, so rows sit flush at 0, 71 and 142 for three
			// templates.
			currY += 71;
		}
	}
}
