/*
 * Pop-up that lists every non-worn mount from MountMgr's bag as a clickable row showing level,
 * name and stage. Clicking a row stores its position in the filtered list through
 * MountMgr.setIndex, fires MOUNT_SEL_VICE for MountMergeView to pick up, and closes the dialog.
 * The rows are built once, when the dialog is constructed.
 */
package com.fenrelia.logic.mount.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.mount.model.MountMgr;
import com.fenrelia.logic.mount.model.structure.MountInstance;
import com.fenrelia.logic.recruit.view_v2.RecruitSkillTipDialog;

import java.util.ArrayList;
import java.util.List;

public class MountSelView extends XDialog {

	static final Logger LOG = LoggerFactory.get(RecruitSkillTipDialog.class);
	private XScroller mScroller;
	private List<XSprite> mPanelList = new ArrayList<XSprite>();

	public MountSelView(XWindow parent) {
		super(parent);
		initBg();
		initSroller();
		initMount();
		centerToWindow();
	}

	public void initBg() {
		// 背景
		addChild(createPanel(27, 275, 287));
		addChild(createPanel(2, 231, 245).setX(23).setY(30));// 边框
		addChild(createImage("res/img04/role_biaoti_xuangzefuchong.png").setX(21)
				.setY(12));
		// 关闭按钮
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
			}
		});
		addChild(btn.setClickPadding(0).setShrinkOnClick(true).setX(232)
				.setY(10));
	}

	/**
	 * 
	 * 滚动界面
	 * */
	private void initSroller() {

		mScroller = createScroller(231, 245);
		addChild(mScroller.setX(23).setY(30));
	}

	public void initMount() {
		mScroller.removeAllChildren();
		mPanelList.clear();
		MountMgr mMgr = GameModelMgr.get(MountMgr.class);
		List<MountInstance> mountList = new ArrayList<MountInstance>();

		// Worn mounts are skipped, so row indices count only non-worn mounts; MountMergeView's
		// updateSelMount repeats this filter to map the index back to a mount.
		for (int k = 0; k < mMgr.getMountBag().length; k++) {
			// 移除装备坐骑
			if (!mMgr.getMountBag()[k].isWear) {
				mountList.add(mMgr.getMountBag()[k]);
			}
		}

		final int num = mountList.size();

		XSprite mainPanel = createSprite();
		mainPanel.setWidth(231);
		mainPanel.setHeight(245);
		for (int i = 0; i < num; i++) {

			MountInstance mount = mountList.get(i);
			XSprite panel = createSprite();
			panel.setShrinkOnClick(true);
			panel.setClickable(true);

			// Copied into a final local so that each anonymous listener captures its own row
			// index.
			final int m = i;

			panel.setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite source) {
					MountMgr mMg = GameModelMgr.get(MountMgr.class);
					// Set before notifyObservers, because the MOUNT_SEL_VICE handler in
					// MountMergeView reads it through getIndex.
					mMg.setIndex(m);// 设置位置
					MountEvent.MOUNT_SEL_VICE.notifyObservers();
					close();
				}

			});

			panel.addChild(createText().setText("等级").setTextSize(12)
					.setTextColor(0xff5f4c00).setX(21).setY(13));

			panel.addChild(createText().setText(mount.gradeLevel).setTextSize(12)
					.setTextColor(0xffc86c00).setX(52).setY(13));

			panel.addChild(createText().setText(mount.mountItem.name)
					.setTextSize(12).setTextColor(0xffc86c00).setX(104)
					.setY(13));

			panel.addChild(createText().setText("阶段" + (int) mount.degreeLevel)
					.setTextSize(12).setTextColor(0xff307591).setX(180)
					.setY(13));

			// Rows are stacked 33 pixels apart; for example, the third row (i = 2) sits at y 66.
			mainPanel.addChild(panel.setX( 0).setY( 33 * i));

			// 奇偶设置不同背景
			if (i % 2 == 0) {
				// Even rows get a separator from panel style 20 at y = 31*i + 25, and odd rows get
				// style 330 at y = 31*i + 31; for example, i = 0 gives y 25 and i = 1 gives y 62.
				mainPanel.addChild(createPanel(20, 227, 8).setX(2)
						.setY(31 * i + 25));

			} else {
				mainPanel.addChild(createPanel(330, 227, 8).setX(2)
						.setY(31 * i + 31));

			}
		}
		mScroller.addChild(mainPanel);
	}

}
