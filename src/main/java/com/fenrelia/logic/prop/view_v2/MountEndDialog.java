/*
 * Modal dialog that waits for a mount notification and then shows the mount's name and portrait.
 * The constructor draws the fixed frame and confirm button, adds an empty name text, centres
 * itself and subscribes to MountEvent.MOUNT_GET_NTY. When that event delivers an AddMountNty,
 * showParnter colours the name by its color value, plays a glow animation and swaps in the
 * portrait. Until the event fires, only the empty frame is visible.
 */
package com.fenrelia.logic.prop.view_v2;

import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniRotate;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.prop.model.packet.AddMountNty;
import com.fenrelia.util.UiUtils;

public class MountEndDialog extends XDialog {
	static final Logger LOG = LoggerFactory.get(MountEndDialog.class);
	private XText _nameTxt;
	private XImage _portraitImg;
	private static final int FRAME_SPEED = 41;

	public MountEndDialog(XWindow parent) {
		super(parent);

		initBg();

		initCtnt();

		centerToWindow();

		listenToPartnerRecruited();
	}

	@Override
	public int getBackgroundColor() {
		// ARGB alpha 0xbb over black, so the scene behind stays partly visible.
		return 0xbb000000;
	}

	private void initBg() {
		addChild(createPanel(27, 205, 242));
		addChild(createPanel(2, 163, 215).setX(21).setY(16));
		addChild(createImage("res/img04/props_biaoti.png").setX(45).setY(16));
		addChild(createImage("res/img01/common_nr_bj_xiaotouxiang.png").scaleX(
				0.85f, 0).scaleY(0.85f, 0).setX(71).setY(70));
		addChild(createPanel(20, 161, 8).setX(22).setY(182));
		addChild(createButton("res/img01/common_nr_anniu_0.png").setTextSize(15)
				.setTextColor(0xffffffff).setText("确认")
				.setShrinkOnClick(true)
				.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite source) {
						close();
					}
				}).setX(69).setY(201));

	}

	private void initCtnt() {
		addChild(_nameTxt = createText());
		_nameTxt.setTextSize(15).setTextColor(0xff037237).setWidth(
				109).setX(47).setY(163);
	}

	/**
	 * Maps the notification's color value 0 to 4 to the name's fill colour, and any other value
	 * keeps the white default. For example, 2 gives 0xff709fff.
	 */
	private int getBgColor(int color) {
		int c = 0xffffffff;
		switch (color) {
		case 0:
			c = 0xffffffff;
			break;
		case 1:
			c = 0xff00ca00;
			break;
		case 2:
			c = 0xff709fff;
			break;
		case 3:
			c = 0xffde6cff;
			break;
		case 4:
			c = 0xffff9000;
			break;
		}
		return c;
	}

	/**
	 * Border colour paired with getBgColor for the same value, with a darker tone in each case.
	 * Unmatched values keep 0xffffffff, which puts a white border around white text.
	 */
	private int getFrontColor(int color) {
		int c = 0xffffffff;
		switch (color) {
		case 0:
			c = 0xff493e3e;
			break;
		case 1:
			c = 0xff004d30;
			break;
		case 2:
			c = 0xff001553;
			break;
		case 3:
			c = 0xff190053;
			break;
		case 4:
			c = 0xff4f2900;
			break;

		}
		return c;
	}

	private void showParnter(AddMountNty info) {
		_nameTxt.setText(info.mountName);
		_nameTxt.setTextColor(getBgColor(info.color));
		_nameTxt.setBorderColor(getFrontColor(info.color));
		_nameTxt.setBorderWidth(1);
		XImage img1 = createImage("res/img01/common_nrguangxian.png");
		img1.scaleWidth(130);
		img1.scaleHeight(130);
		XAnimation shinyAni = createAnimation(img1);
		shinyAni.setWidth(130);
		shinyAni.setHeight(130);
		// Three alpha steps of 697 each, chained by start offsets 0, 697 and 1394. They fade to
		// half, return to full, then fade out, ending at 2091, the same length as the rotation.
		shinyAni
				.play(new AniAlpha(1, 0.5f, 697));
		shinyAni.play(new AniAlpha(0.5f, 1, 697)
				.setStartOffset(697));
		shinyAni.play(new AniAlpha(1, 0, 697)
				.setStartOffset(1394));
		// Integer arithmetic gives 360 / 4 * 3 = 270 degrees over the full 2091.
		shinyAni.play(new AniRotate(0, 360 / 4 * 3, 2091));
		shinyAni.setX(39);
		shinyAni.setY(38);
		addChild(shinyAni);

		// Drops the earlier portrait before adding the new one, so repeated notifications show a
		// single portrait.
		removeChild(_portraitImg);

		addChild(_portraitImg = createImage(UiUtils.getResId(A.img.class,
				info.mountIcon)));
		_portraitImg.setX(74).setY(66);

	}

	/**
	 * Registered through listenTo on the dialog, so only MOUNT_GET_NTY events that arrive after
	 * construction fill it in.
	 */
	private void listenToPartnerRecruited() {
		listenTo(MountEvent.MOUNT_GET_NTY, new GameObserver<AddMountNty>() {

			@Override
			public void update(GameObservable source, AddMountNty partnerInfo) {
				showParnter(partnerInfo);
			}
		});
	}
}
