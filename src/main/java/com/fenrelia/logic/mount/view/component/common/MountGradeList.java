/*
 * Builds a fixed panel with a title image and a scroller, and updateBag refills the scroller from
 * the bag array held in MountMgr. Each refill clears the scroller, creates a new MountGradeBag and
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

public class MountGradeList extends XSprite {
	static final Logger LOG = LoggerFactory.get(MountGradeList.class);

	private XScroller mScroller;

	public MountGradeList(XSprite parent) {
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
		// At least 4 rows: 1 mount gives 4 rows with 3 empty, while 7 mounts give 7 rows.
		int num = (mountSize < 4) ? 4 : mountSize;

		// A new panel per refill, so its halo list holds only this refill's rows.
		MountGradeBag bagPanel = new MountGradeBag(this);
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
