/*
 * Lists the player's mount bag inside a scroll area under a heading image. updateBag rebuilds the
 * list from MountMgr on each call and pads it to at least five slots, so a short bag still shows
 * empty cells.
 */
package com.fenrelia.logic.mount.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mount.model.MountMgr;
import com.fenrelia.logic.mount.model.structure.MountInstance;

/**
 * @class MountListPanel
 * @brief 坐骑列表界面
 */
public class MountListPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(MountListPanel.class);
	private XScroller mScroller;

	public MountListPanel(XSprite xSprite) {
		super(xSprite);
		initBg();
		initScroller();
	}

	public void initBg() {
		addChild(createPanel(22, 183, 440));
		addChild(createImage("res/img04/role_nr_zuoqiliebiao.png").setX(23)
				.setY(4));
	}

	private void initScroller() {
		mScroller = createScroller(394, 397);
		addChild(mScroller.setX(0).setY(36));
	}

	/*
	 * 更新坐骑信息
	 */
	public void updateBag() {
		// Cleared first so that repeated calls replace the previous bag panel instead of stacking
		// another one on top.
		mScroller.removeAllChildren();
		MountMgr dMgr = GameModelMgr.get(MountMgr.class);
		MountInstance[] bagList = dMgr.getMountBag();// 背包列表
		final int mountSize = bagList.length;
		int num;
		// For example, 3 mounts give num 5, and slots 3 and 4 are updated with null; 8 mounts give
		// num 8.
		if (mountSize < 5) {
			// 至少显示5格
			num = 5;
		} else {
			num = mountSize;
		}
		MountBagPanel bagPanel = new MountBagPanel(this);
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
