/*
 * Draws a column of mount slots into one sprite, one update call per row, and lets the player pick
 * a mount. Each filled row gets a rotating halo that stays hidden until its icon is clicked. The
 * click hides every halo collected so far and shows its own. It then stores the row index as the
 * grid id in MountMgr and sends an EnterMountEquipDegreeReq carrying that id. Rows are placed by
 * index at 92-pixel steps, so their position does not depend on call order.
 */
package com.fenrelia.logic.mount.view.component.common;

import com.fenrelia.core.ServiceMgr;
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
import com.fenrelia.logic.mount.model.MountMgr;
import com.fenrelia.logic.mount.model.packet.EnterMountEquipDegreeReq;
import com.fenrelia.logic.mount.model.structure.MountInstance;
import com.fenrelia.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MountDegreeBag extends XSprite {
	public static final int COL_NUM = 1;
	/**
	 * Minimum number of rows MountDegreeList draws, with empty slots filling the gap.
	 */
	public static final int ROW_NUM = 4;

	/**
	 * Name text color per mount quality, indexed by mountItem.color; the array has five entries,
	 * so a color outside 0 to 4 throws ArrayIndexOutOfBoundsException in update.
	 */
	public static int[] MOUNT_NAME_COLOR = { 0xffffffff, 0xff00ca00, 0xff709fff, 0xffde6cff,
			0xffff9000 };

	/**
	 * Outline color paired with MOUNT_NAME_COLOR at the same index, with the same 0 to 4 range.
	 */
	public static int[] MOUNT_BORD_COLOR = { 0xff4c4c4c, 0xff004d30, 0xff001553, 0xff190053,
			0xff4f2900 };

	static final Logger LOG = LoggerFactory.get(MountDegreeBag.class);

	/**
	 * Halos of the filled rows added through update, in call order; the click handler walks it so
	 * at most one halo is visible.
	 */
	private List<XAnimation> mSelectList = new ArrayList<XAnimation>();

	public MountDegreeBag(XSprite parent) {
		super(parent);
		mSelectList.clear();
	}

	/**
	 * Appends one row's sprites at y = index * 92, so row 3 starts at 276 and its name text at
	 * 327; nothing is removed here, so a second call for the same index stacks another set of
	 * sprites.
	 */
	public void update(final MountInstance mount, final int index) {
		addChild(createImage("res/img01/common_nr_jintiaobian.png").scaleWidth(185).setX(0)
				.setY(index * 92));
		addChild(createImage("res/img01/common_nr_bj_touxiangtu.png").scaleX(0.85f, 0)
				.scaleY(0.85f, 0).setX(10).setY(index * 92 + 14));

		// An empty slot gets only the frame, the portrait backdrop and a placeholder icon, with no
		// halo and no click handling.
		if (mount == null) {
			addChild(createImage("res/img04/role_nr_tubiao_kongwei.png").setX(15).setY(
					index * 92 + 8));
		} else {
			XImage haloImg = createImage("res/img01/common_nr_guangquan.png");
			haloImg.scaleX(1.1f, 0).scaleY(1.1f, 0);
			// measureSize returns the sprite without measuring; width and height are set by hand
			// from the scaled halo below instead.
			final XAnimation ani = new XAnimation(this) {

				@Override
				public XSprite measureSize() {
					return this;
				}
			};
			ani.addChild(haloImg);
			ani.setVisible(false);
			// Size is the image size times its 1.1 scale, truncated: a 100-pixel halo gives 110.
			ani.setWidth((int) (haloImg.getWidth() * haloImg.getScaleX()));
			ani.setHeight((int) (haloImg.getHeight() * haloImg.getScaleY()));
			// One turn of 0 to 360 degrees per 1000 ms, repeating; it starts here, before any
			// click makes the halo visible.
			ani.play(new AniRotate(0, 360, 1000).setPlayMode(Ani.PlayMode.REPEAT));

			XImage iconImg = createImage(UiUtils.getResId(A.img.class,
					mount.mountItem.icon));
			iconImg.setClickable(true).setShrinkOnClick(true);
			iconImg.setClickListener(new ClickListener() {

				@Override
				public void onClick(XSprite source) {
					MountMgr mMgr = GameModelMgr.get(MountMgr.class);
					// index is captured from update; the short cast keeps the low 16 bits, so
					// indexes above 32767 wrap.
					short gridId = (short) index;
					mMgr.setGridId(gridId);

					// Hide all halos in this panel first, then show this row's, so only the
					// clicked row stays marked.
					for (int i = 0; i < mSelectList.size(); i++) {
						mSelectList.get(i).setVisible(false);
					}
					ani.setVisible(true);

					EnterMountEquipDegreeReq req = new EnterMountEquipDegreeReq();
					req.gridId = gridId;
					// The grid id is stored in MountMgr before the request is sent; clicking the
					// same icon again sends it again.
					ServiceMgr.getCommunicator().send(11559, req);
				}

			});
			addChild(iconImg.setX(13).setY(index * 92 + 9));

			// The badge starts hidden and unclickable and is shown below only when mount.isWear is
			// true.
			XButton but = createButton("res/img01/common_nr_zi_ditu.png");
			but.setText("装备中").setTextSize(14).setTextColor(0xff321d01).setWidth(41).setClickable(
					false).setVisible(false);
			addChild(but.setX(10).setY(index * 92 + 65));
			addChild(ani.setX(9).setY(index * 92 + 10));

			mSelectList.add(ani);
			addChild(createNumber("res/img04/role_nr_shuzi_6.png").setNumber(mount.degreeLevel).setX(
					13).setY(index * 92 + 14));
			if (mount.isWear) {
				but.setVisible(true);
			}
			// gradeLevel is cast to int before joining "lv", so a value of 7 shows as lv7.
			addChild(createText().setText("lv" + (int) mount.gradeLevel).setTextColor(0xffffF600)
					.setTextSize(15).setBorderWidth(1).setBorderColor(0xff9d4402).setX(84).setY(
							index * 92 + 30));
			addChild(createText().setText(mount.mountItem.name).setTextColor(
					MOUNT_NAME_COLOR[mount.mountItem.color]).setBorderWidth(1).setBorderColor(
					MOUNT_BORD_COLOR[mount.mountItem.color]).setTextSize(15).setX(84).setY(
					index * 92 + 51));

		}

	}

}
