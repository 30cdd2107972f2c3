/*
 * Stacks online-reward rows vertically 72 px apart, keeping the next free y in _y. clear detaches
 * all rows and restarts at 0, so after a clear the third row lands at y 144.
 */
package com.fenrelia.logic.onoffline.view_v2.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class OnlineAwardPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(OnlineAwardPanel.class);

	private static final int GAP = 72;
	private int _y;

	public OnlineAwardPanel(XSprite parent) {
		super(parent);
		_y = 0;
	}

	public void addOnlineAward(OnlineAwardItemView view) {
		view.setX(0);
		view.setY(_y);
		this.addChild(view);
		_y += GAP;
	}

	public void clear() {
		this.removeAllChildren();
		_y = 0;
	}
}
