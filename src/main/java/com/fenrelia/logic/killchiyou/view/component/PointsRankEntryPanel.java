/*
 * Draws one 30 pixel high ranking row with three text fields: the rank number passed in, and the
 * points and role name from KillChiyouRankInfo.
 */
package com.fenrelia.logic.killchiyou.view.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.killchiyou.model.structure.KillChiyouRankInfo;

public class PointsRankEntryPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(PointsRankEntryPanel.class);

	public PointsRankEntryPanel(XSprite creator, int rank, KillChiyouRankInfo rankInfo) {
		super(creator);
		this.setWidth(217);
		this.setHeight(30);
		init(rank, rankInfo);
	}

	private void init(int rank, KillChiyouRankInfo rankInfo) {
		// rank comes from the caller, not from rankInfo. PointsRankListPanel passes the entry's
		// array position plus one, so the first entry shows 1.
		this.addChild(createText().setTextSize(15).setTextColor(0xfffff184)
				.setText(rank).setX(20).setY(8));
		this.addChild(createText().setTextSize(15).setTextColor(0xffff9b25)
				.setText(rankInfo.points).setWidth(57).setX(53)
				.setY(8));
		this.addChild(createText().setTextSize(15).setTextColor(0xff00ff77)
				.setText(rankInfo.roleName).setWidth(74).setX(129)
				.setY(8));
	}
}
