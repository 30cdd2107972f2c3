/*
 * Stacks one PointsExchangeEntryPanel per template from the top, 57 pixels apart, with a thin
 * divider image between neighbouring rows. fill clears all children first, so each call replaces
 * the list instead of adding to it.
 */
package com.fenrelia.logic.killchiyou.view.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.killchiyou.model.structure.template.PointsExchangeTemp;

public class PointsExchangeListPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(PointsExchangeListPanel.class);
	public PointsExchangeListPanel(XSprite creator) {
		super(creator);
	}

	public void fill(PointsExchangeTemp[] temps) {
		this.removeAllChildren();
		int currY = 0;
		int n = temps.length;
		for (int i = 0; i < n; i++) {
			PointsExchangeTemp temp = temps[i];
			PointsExchangeEntryPanel panel = new PointsExchangeEntryPanel(this, temp);
			this.addChild(panel.setX(0).setY(currY));
			currY += 57;

			// With three templates, rows sit at y 0, 57 and 114 and dividers at 56 and 113. No
			// divider follows the last row, and an empty array leaves the panel empty.
			if (i < n - 1) {
				this.addChild(createImage("res/img00/activity_nr_huangtiaobian.png").scaleWidth(217).setX(0).setY(currY - 1));
			}
		}
	}
}
