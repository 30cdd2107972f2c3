/*
 * Keeps a scrolling log of mop-up results under a dungeon title and a divider. Each addMopUpResult
 * places a new MopUpResultEntry at the running offset _y, moves _y down by the entry's measured
 * height, and scrolls the given scroller to the bottom. clear removes every entry and resets _y to
 * 30, the divider's y.
 */
package com.fenrelia.logic.dungeon.view.component.mopup;

import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dungeon.model.packet.MopUpDungeonNtf;

import java.util.ArrayList;
import java.util.List;

public class MopUpResultEntryList extends XSprite {
	static final Logger LOG = LoggerFactory.get(MopUpResultEntryList.class);

	public MopUpResultEntryList(XSprite creator, XScroller scroller, String dungeonName) {
		super(creator);
		_scroller = scroller;
		_entries = new ArrayList<MopUpResultEntry>(10);
		
		addChild(createText()
				.setTextSize(15).setTextColor(0xFF5F1111)
				.setText(dungeonName).setX(117).setY(8));
		addChild(createImage("res/img01/common_nr_tiaobian_1.png")
				.scaleWidth(305).setX(0).setY(30));
		_y = 30;
	}
	
	public void addMopUpResult(MopUpDungeonNtf data) {
		// A round-1 result starts a fresh log. When 100 entries are already held, the next result
		// also empties the list rather than dropping only the oldest entry.
		if (data.curRound == 1 || _entries.size() >= 100) {
			clear();
		}
		
		MopUpResultEntry entry = new MopUpResultEntry(this);
		entry.fill(data).setX(0).setY(_y);
		addChild(entry);
		_entries.add(entry);
		entry.measureSize();
		_y += entry.getHeight();
		
		_scroller.scrollToBottom(0);
	}

	private void clear() {
		for (int i = 0; i < _entries.size(); i++) {
			removeChild(_entries.get(i));
		}
		_entries.clear();
		_y = 30;
	}

	private XScroller _scroller;
	private List<MopUpResultEntry> _entries;
	private int _y;
}
