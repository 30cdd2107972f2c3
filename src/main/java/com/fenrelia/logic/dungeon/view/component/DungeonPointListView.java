/*
 * Lays out up to eight DungeonPointView children in a four-by-two grid, placing each one by how
 * many children are already present.
 */
package com.fenrelia.logic.dungeon.view.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class DungeonPointListView extends XSprite {
	static final Logger LOG = LoggerFactory.get(DungeonPointListView.class);
	private static final int MAX_POINT_COUNT = 8;
	/**
	 * Columns are 169 apart and rows 160 apart; the index is the order in which the point was
	 * added.
	 */
	private static final int[][] POS = {
		{0, 0}, {169, 0}, {338, 0}, {507, 0},
		{0, 160}, {169, 160}, {338, 160}, {507, 160}
	};
	
	public DungeonPointListView(XSprite creator) {
		super(creator);
	}

	public DungeonPointListView addPoint(DungeonPointView p) {
		// Uses the child count as the slot index, so the grid assumes this view holds nothing but
		// points. For example, with three children the new point goes to (507, 0); a ninth point
		// throws.
		int count = getChildCount();
		if(count < MAX_POINT_COUNT) {
			p.setX(POS[count][0]).setY(POS[count][1]);
			addChild(p);
		} else {
			throw new RuntimeException("can not add point any more, current count: " + count);
		}
		return this;
	}
}
