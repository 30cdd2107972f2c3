/*
 * Builds a fixed panel with a title image and a scroller, and updateBag refills the scroller from
 * the bag array held in MountMgr. Each refill clears the scroller, creates a new MountMergeBag and
 * asks it for one row per slot, padding with empty slots.
 */
package com.fenrelia.logic.mount.view.component.common;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mount.model.MountMgr;
import com.fenrelia.logic.mount.model.structure.MountInstance;

public class MountMergeList extends XSprite {
	static final Logger LOG = LoggerFactory.get(MountMergeList.class);

	private XScroller mScroller;

	public MountMergeList(XSprite parent) {
		super(parent);
		this.initBg();
		this.initScroller();
	}

	/**
	 * Called once from the constructor; another call adds a second background on top.
	 */
	public void initBg() {
		addChild(createPanel(22, 162, 420));
		addChild(createImage("res/img04/role_nr_zuoqiliebiao.png").setX(14).setY(11));
	}

	private void initScroller() {
		// The scroller sits at y 52 under the title and is 357 high, ending at 409 inside the
		// 420-high panel.
		mScroller = createScroller(162, 357);
		addChild(mScroller.setX(0).setY(52));
	}

	/**
	 * Relies on mScroller from the constructor; old rows are removed first so repeated refills
	 * don't stack panels.
	 */
	public void updateBag() {
		mScroller.removeAllChildren();

		MountMgr dMgr = GameModelMgr.get(MountMgr.class);
		final MountInstance[] bagList = dMgr.getMountBag();
		final int mountSize = bagList.length;
		// At least 4 rows: an empty bag gives 4 empty rows, while 5 mounts give 5 filled rows.
		int num = (mountSize < 4) ? 4 : mountSize;

		// A new panel per refill, so its halo list holds only this refill's rows.
		MountMergeBag bagPanel = new MountMergeBag(this);
		for (int i = 0; i < num; i++) {
			if (i < mountSize) {
				bagPanel.update(bagList[i], i);
			} else {
				bagPanel.update(null, i);
			}
		}
		mScroller.addChild(bagPanel);
	}

}
