/*
 * Rebuilds the points ranking list from an array. It removes the old children and adds one
 * PointsRankEntryPanel per entry at 30 pixel steps, with a divider image between rows.
 */
package com.fenrelia.logic.killchiyou.view.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.killchiyou.model.structure.KillChiyouRankInfo;

public class PointsRankListPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(PointsRankListPanel.class);

	public PointsRankListPanel(XSprite creator) {
		super(creator);
	}

	public void fill(KillChiyouRankInfo[] rankInfos) {
		this.removeAllChildren();
		int currY = 0;
		int n = rankInfos.length;
		for (int i = 0; i < n; i++) {
			KillChiyouRankInfo rankInfo = rankInfos[i];
			// The rank shown is the index plus one, so the array order alone sets the displayed
			// ranks. No sorting happens here.
			PointsRankEntryPanel panel = new PointsRankEntryPanel(this, i+1, rankInfo);
			this.addChild(panel.setX(0).setY(currY));
			// For three entries, rows sit at 0, 30 and 60 and dividers at 29 and 59, with none
			// after the last row.
			currY += 30;

			if (i < n - 1) {
				this.addChild(createImage("res/img00/activity_nr_huangtiaobian.png").scaleWidth(217).setX(0).setY(currY - 1));
			}
		}
	}
}
