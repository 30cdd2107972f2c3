/*
 * Lays ranking rows out top to bottom, 31 pixels apart; clear removes them and restarts at the
 * top, so the third entry after a clear sits at y 62.
 */
package com.fenrelia.logic.rank.view_v2.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class RankEntryListPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(RankEntryListPanel.class);

	private int _y = 0;
	
	public RankEntryListPanel(XSprite creator) {
		super(creator);
	}
	
	public RankEntryListPanel addEntry(RankEntryPanel entry) {
		entry.setX(0).setY(_y);
		addChild(entry);
		_y += 31;
		return this;
	}
	
	public void clear() {
		removeAllChildren();
		_y = 0;
	}
}
