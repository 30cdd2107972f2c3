/*
 * Builds one 80-pixel-high row of the mount bag per update call, stacking rows by index. An empty
 * slot gets a placeholder icon. A filled slot gets a hidden rotating halo, a clickable head icon,
 * a worn badge, its degree number, grade and a coloured name. Each halo is appended to a shared
 * list, so clicking any icon can hide every halo and show its own. The click also stores the row
 * index as the grid id in MountMgr and broadcasts MOUNT_EXCHANG_INFO.
 */
package com.fenrelia.logic.mount.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniRotate;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.mount.model.MountMgr;
import com.fenrelia.logic.mount.model.structure.MountInstance;
import com.fenrelia.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MountBagPanel extends XSprite {
	/**
	 * Name colours are picked by mountItem.color, as are the border colours below, so a colour
	 * value must stay within 0 to 4.
	 */
	public static int[] MOUNT_NAME_COLOR = { 0xffffffff, 0xff00ca00, 0xff709fff,
			0xffde6cff, 0xffff9000 };
	public static int[] MOUNT_BORD_COLOR = { 0xff4c4c4c, 0xff004d30,
			0xff001553, 0xff190053, 0xff4f2900 };
	static final Logger LOG = LoggerFactory.get(MountBagPanel.class);
	/**
	 * Halo animations in the order filled rows were added; the click handlers and getAniList read
	 * this list.
	 */
	private List<XAnimation> mSelectList = new ArrayList<XAnimation>();

	public MountBagPanel(XSprite creator) {
		super(creator);
		mSelectList.clear();
	}

	/**
	 * Each call only adds children and removes nothing. Rows are offset by index*80, so index 2
	 * puts the frame at y 160 and the head background at y 168.
	 */
	public void update(final MountInstance mount, final int index) {
		addChild(createImage("res/img01/common_nr_jintiaobian.png")
				.scaleWidth(185).setX(0).setY(index * 80));
		// 坐骑头像
		addChild(createImage("res/img01/common_nr_bj_touxiangtu.png")
				.scaleX(0.85f, 0).scaleY(0.85f, 0).setX(14)
				.setY(index * 80 + 8));
		if (mount == null) {
			addChild(createImage("res/img04/role_nr_tubiao_kongwei.png")
					.setX(19).setY(index*80+8));
		} else {
						// 图标背景
						XImage haloImg = createImage("res/img01/common_nr_guangquan.png");
						haloImg.scaleX(1.1f, 0);
						haloImg.scaleY(1.1f, 0);
						// 动画
						XAnimation ani = new XAnimation(this) {
							// measureSize returns the sprite as it is; its width and height are
							// set by hand below from the halo's scaled size.
							@Override
							public XSprite measureSize() {
								return this;
							}
						};
						ani.addChild(haloImg);
						// Stays hidden until its own icon is clicked.
						ani.setVisible(false);
						// The cast truncates, so a 61-wide halo scaled by 1.1 (67.1) gives a width
						// of 67.
						ani.setWidth((int) (haloImg.getWidth() * haloImg.getScaleX()));
						ani.setHeight((int) (haloImg.getHeight() * haloImg
								.getScaleY()));

						// Loops a full turn from 0 to 360 over 1000 units while still hidden, so
						// the halo is already spinning when shown.
						ani.play(new AniRotate(0, 360, 1000).setPlayMode(Ani.PlayMode.REPEAT));
						// 头像图标
						XImage iconImg = createImage(UiUtils.getResId(A.img.class,
								mount.mountItem.icon));
						iconImg.setClickable(true);
						iconImg.setShrinkOnClick(true);
						iconImg.setClickListener(new ClickListener() {
							@Override
							public void onClick(XSprite src) {
								MountMgr mMgr = GameModelMgr.get(MountMgr.class);
								// Stores this row as the grid id, which MountDegreeView reads when
								// the upgrade button is pressed.
								mMgr.setGridId((short) index);
								// Hides every halo before showing the clicked one, so at most one
								// is visible.
								for(int j = 0; j<mSelectList.size(); j++){
									mSelectList.get(j).setVisible(false);
								}
								mSelectList.get(index).setVisible(true);
								MountEvent.MOUNT_EXCHANG_INFO.notifyObservers();
							}
						});
						addChild(iconImg.setX(17).setY(index * 80 + 3));
						
						XButton but = createButton("res/img01/common_nr_zi_ditu.png");//已装备
						// The badge cannot be clicked and is shown only when the mount is worn.
						but.setText("已装备").setTextSize(14).setTextColor(0xff321d01).setWidth(41).setClickable(false).setVisible(false);
						addChild(but.setX(10).setY(index*80+58));
						
						addChild(ani.setX(10).setY(index * 80 + 7));
						mSelectList.add(ani);
						addChild(createNumber("res/img04/role_nr_shuzi_6.png")
								.setNumber(mount.degreeLevel).setX(17).setY(index * 80 + 10));
						if(mount.isWear){
							but.setVisible(true);
						}
						addChild(createText()
								.setText("lv" + (int) mount.gradeLevel).setTextColor(0xfffff600)
								.setTextSize(16).setBorderWidth(1)
								.setBorderColor(0xff9d4402).setX(96)
								.setY(index * 80 + 21));
						addChild(createText()
								.setText(mount.mountItem.name)
								.setTextColor(MOUNT_NAME_COLOR[mount.mountItem.color])
								.setTextSize(16).setBorderWidth(1)
								.setBorderColor(MOUNT_BORD_COLOR[mount.mountItem.color]).setX(96)
								.setY(index * 80 + 40));
		}
	}
	/**
	 * Returns the live list rather than a copy, so callers see later additions and visibility
	 * changes.
	 */
	public List<XAnimation> getAniList(){
		return mSelectList;
	}
}
