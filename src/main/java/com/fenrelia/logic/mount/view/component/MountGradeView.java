/*
 * Dialog for raising a mount's grade. It builds fixed backgrounds and controls once, then rebuilds
 * all changing content in mPanel each time MountMgr reports grade info or the item bag changes.
 * Each refresh runs updateMount and then updateEdit. updateMount draws the getMountInitInst mount
 * on the left and, when the grade levels differ, the getMountInst mount on the right, followed by
 * the material row, the getProSign count editor and the upgrade button. editNum is shared by the
 * plus and minus buttons, the edit field and updateEdit, which caps the success rate at 100 and
 * posts PRO_SIGN_CHANG. The constructor only builds the static layout, so nothing dynamic appears
 * until the first event arrives.
 */
package com.fenrelia.logic.mount.view.component;

import android.graphics.Point;
import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XEdit;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.item.model.ItemEvent;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.mall.view_v2.MallView;
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.mount.model.MountMgr;
import com.fenrelia.logic.mount.model.packet.GetMountEquipGradeReq;
import com.fenrelia.logic.mount.model.structure.GradeInfo;
import com.fenrelia.logic.mount.model.structure.MountInstance;
import com.fenrelia.logic.mount.view.MountPanel;
import com.fenrelia.logic.mount.view.component.common.MountGradeList;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.upgradestar.view.UpgradeStarPanel;
import com.fenrelia.util.UiUtils;

public class MountGradeView extends XDialog {
	static final Logger LOG = LoggerFactory.get(UpgradeStarPanel.class);

	/**
	 * Holds every sprite that a refresh rebuilds; updateMount empties it first so repeated events
	 * do not stack copies.
	 */
	private XSprite mPanel;
	private XSprite mMountPanel;

	/**
	 * Mount list on the left; updateBag refreshes it at the start of each updateMount.
	 */
	private MountGradeList listPanel;
	private XEdit xEdit;

	/**
	 * Last computed success percentage, editNum * AddNum + probability. updateEdit caps it at 100,
	 * and the plus button reads it to stop adding once it reaches 100.
	 */
	private int sucRate;
	/**
	 * Number of getProSign items to spend, kept in step with the edit field and sent as proSignNum
	 * by the upgrade button.
	 */
	private int editNum;
	/**
	 * gridId is read from MountMgr at each upgrade click. lastGridId starts as MountMgr's grid id
	 * at construction and is replaced whenever a click finds a non-negative id.
	 */
	private short gridId;
	private short lastGridId;

	private XText xText;
	/**
	 * Scratch value reused by the attribute loops to hold the current row's sum from addPro.
	 */
	private int addValue;

	/**
	 * Left-column positions of the three attribute rows; the right column shifts them by 287 for
	 * labels and 322 for values.
	 */
	private final Point PRO_POINT[] = { new Point(290, 247),
			new Point(290, 269), new Point(290, 291) };
	private String PRO_NAME[] = { "攻击", "防御", "生命" };
	/**
	 * Attribute ids matched against the mount's attribute entries; index i lines up with PRO_NAME,
	 * PRO_POINT and INI_PRO_VALUE.
	 */
	private int PRO_ID[] = { 1, 2, 3 };
	/**
	 * Per-row base values. updateMount fills them from the partner's attack, defence and maxHP,
	 * and updateRMount may then overwrite them from MountPanel.BASE_PRO.
	 */
	private int INI_PRO_VALUE[] = { 0, 0, 0 };
	/**
	 * Bag count of the upgrade material, set by updateItem; the upgrade button is clickable only
	 * when this reaches gradeInfo.num.
	 */
	private int ownItemNum = 0;

	public MountGradeView(XWindow parent) {
		super(parent);

		MountMgr mMgr = GameModelMgr.get(MountMgr.class);
		// Seeds the fallback grid id before any selection, so an upgrade click with nothing
		// selected can still name a mount.
		lastGridId = mMgr.getGridId();
		initBg();
		// Only listeners are registered here; the first refresh waits for a MOUNT_GRADE_INFO or
		// ITEM_CHANGED event.
		listenToPanel();
		listenToItem();
		setX(0).setY(2);
	}

	// 加载背景
	private void initBg() {
		// Static layout built once. Content that changes goes into mPanel, which is created at the
		// end of this method.
		addChild(createPanel(27, 782, 465).setX(12).setY(6));

		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setX(750).setY(10).setShrinkOnClick(true);
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
			}
		});
		addChild(btn);
		addChild(createImage("res/img04/role_biaoti_zuoqishengji.png").setX(366)
				.setY(19));

		listPanel = new MountGradeList(this);
		addChild(listPanel.setX(33).setY(38));

		addChild(createPanel(2, 574, 421).setX(199).setY(38));

		// 坐骑背景 底板
		addChild(createPanel(4, 272, 276).setX(208).setY(45));
		addChild(createImage("res/img04/role_bj_zuoqi.png").scaleX(0.83f, 0)
				.scaleY(0.83f, 0).setX(262).setY(56));

		addChild(createPanel(4, 272, 276).setX(493).setY(45));
		addChild(createImage("res/img04/role_bj_zuoqi.png").scaleX(0.83f, 0)
				.scaleY(0.83f, 0).setX(547).setY(56));

		// Repeating arrow animation placed between the two mount panels at x 208 and x 493.
		XAnimation ani = createAnimation();
		addChild(ani.setX(487).setY(200));
		ani.setVisible(true);
		ani.play(AniFrame.create(this, "res/ani1/zrole_jiantou.jta")
				.setPlayMode(Ani.PlayMode.REPEAT));

		initMaterial();
		initProSign();

		addChild(createText().setText("成功率").setTextSize(15)
				.setTextColor(0xff67550c).setX(668).setY(433));

		mPanel = createSprite();
		addChild(mPanel);

		mMountPanel = createSprite();
		addChild(mMountPanel);
	}

	private void initMaterial() {
		// Static frame for the upgrade material row; updateMount later draws the icon, name and
		// count into mPanel at matching coordinates.
		addChild(createPanel(22, 557, 46).setX(208).setY(327));
		addChild(createText().setText("升级需求").setTextSize(16)
				.setTextColor(0xfffff229).setBorderWidth(1)
				.setBorderColor(0xff773c03).setX(235).setY(341));
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").scaleX(0.7f,
				0).scaleY(0.7f, 0).setX(319).setY(329));

		ClickListener click = new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				ServiceMgr.getRenderer().showDialog(MallView.class, true)
						.waitBegin();
				ServiceMgr.getCommunicator().send(3701);
			}
		};
		// This buy button is created unclickable and grayscale, unlike the buy button in the
		// getProSign row.
		addChild(createButton("res/img01/common_naniu_sousuo.png")
				.setText("购买").setTextSize(15).setTextColor(0xffffffff)
				.setBorderWidth(1).setBorderColor(0xff003b28)
				.setClickable(false).setGrayscale(true).setShrinkOnClick(true)
				.setClickListener(click).setX(691).setY(336));
	}

	private void initProSign() {
		// Static frame for the getProSign row with minus, plus and buy buttons; the edit field and
		// rate text are created on each refresh in updateMount.
		addChild(createPanel(20, 570, 9).setX(200).setY(416));
		addChild(createPanel(22, 557, 46).setX(208).setY(375));
		addChild(createText().setText("保护符").setTextSize(16)
				.setTextColor(0xfffff229).setBorderWidth(1)
				.setBorderColor(0xff773c03).setX(235).setY(388));
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").scaleX(0.7f,
				0).scaleY(0.7f, 0).setX(319).setY(377));

		// 减按钮
		ClickListener subClick = new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				// Keeps editNum at zero or above; updateEdit then rewrites the field and the rate.
				if (editNum != 0) {
					editNum--;
					updateEdit();
				}
			}
		};
		addChild(createButton("res/img01/common_anniu_jian.png")
				.setShrinkOnClick(true).setClickable(true)
				.setClickListener(subClick).setX(502).setY(386));

		// 加按钮
		ClickListener addClick = new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
				MountMgr mMgr = GameModelMgr.get(MountMgr.class);
				// The press is ignored when editNum already equals the bag count, or when sucRate
				// is at least 100 and one more would pass 100. For example, sucRate 100 with
				// AddNum 20 gives 120, so nothing changes. sucRate is the value left by the last
				// updateEdit or refresh.
				if (editNum == iMgr.getPkgCountById(mMgr.getProSign().id)
						|| (sucRate + mMgr.getProSign().AddNum > 100 && sucRate >= 100)) {

				} else {
					editNum++;
					updateEdit();
				}
			}
		};
		addChild(createButton("res/img01/common_anniu_jia.png")
				.setShrinkOnClick(true).setClickable(true)
				.setClickListener(addClick).setX(602).setY(386));

		// 购买
		ClickListener click = new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				ServiceMgr.getRenderer().showDialog(MallView.class, true)
						.waitBegin();
				ServiceMgr.getCommunicator().send(3701);
			}
		};
		addChild(createButton("res/img01/common_naniu_sousuo.png")
				.setText("购买").setTextSize(15).setTextColor(0xffffffff)
				.setBorderWidth(1).setBorderColor(0xff003b28).setClickable(true)
				.setShrinkOnClick(true).setClickListener(click).setX(691)
				.setY(384));
	}

	/**
	 * Draws the left mount into mPanel at x 346. A worn mount also gets the partner's sitting
	 * animation and the role fight force, and its rows show INI_PRO_VALUE, the partner's current
	 * stats. An unworn mount shows each row's addPro sum instead.
	 */
	private void updateLMount(MountInstance mountInst) {
		XAnimation mountAni = createAnimation();
		mPanel.addChild(mountAni.setX(346).setY(179));
		AniFrame mountFrame = AniFrame
				.create(this,
						UiUtils.getResId(A.ani.class, mountInst.mountItem.jta))
				.setPlayMode(Ani.PlayMode.REPEAT);
		mountAni.play(mountFrame);
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		if (mountInst.isWear) {
			ScenePartnerInfo partnerInfo = rMgr.getPartnerInfo();
			PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
			// The partner type is looked up by type id and star to get its sitting animation.
			PartnerType partnerType = pMgr.getPartnerType(
					partnerInfo.baseInfo.typeId, partnerInfo.baseInfo.star);
			XAnimation roleAni = createAnimation();
			mPanel.addChild(roleAni.setX(346).setY(179));
			// sync ties the rider animation to the mount's frame so the two play together.
			roleAni.play(AniFrame.create(this, partnerType.jtaSit)
					.setPlayMode(Ani.PlayMode.REPEAT).sync(mountFrame));

			mPanel.addChild(createImage("res/img04/role_nr_zhanli.png").setX(269)
					.setY(226));
			mPanel.addChild(createNumber(
					"res/img01/common_nr_zhanli_shuzi_4.png")
					.setNumber(rMgr.getFightForce()).setX(316).setY(227));
		}
		mPanel.addChild(createRichText()
				.setText(Html.fromHtml("<font color=\"#1d8002\">"
						+ mountInst.mountItem.name + "</font> "))
				.setTextSize(20).setWidth(23).setX(216).setY(63));

		mPanel.addChild(createImage("res/img04/role_nr_dengji.png").setX(383)
				.setY(56));
		mPanel.addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png")
				.setNumber(mountInst.gradeLevel).setX(437).setY(54));
		mPanel.addChild(createImage("res/img04/role_nr_jieduan.png").setX(383)
				.setY(76));
		mPanel.addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png")
				.setNumber(mountInst.degreeLevel).setX(437).setY(75));

		if (mountInst.isWear) {
			for (int i = 0; i < 3; i++) {
				mPanel.addChild(createText().setText(PRO_NAME[i])
						.setTextSize(15).setTextColor(0xff5f4c00)
						.setX(PRO_POINT[i].x).setY(PRO_POINT[i].y));
				mPanel.addChild(createText()
						.setText(INI_PRO_VALUE[i])
						.setTextSize(15)
						.setTextColor(0xffc86c00)
						.setX(PRO_POINT[i].x + 35).setY(PRO_POINT[i].y - 1));
			}
		} else {
			// 左面背景 属性背景
			for (int i = 0; i < 3; i++) {
				mPanel.addChild(createText().setText(PRO_NAME[i])
						.setTextSize(15).setTextColor(0xff5f4c00)
						.setX(PRO_POINT[i].x).setY(PRO_POINT[i].y));
				// For an unworn mount the row shows only the bonus from curAttrInfo; with no
				// matching entry this is 0.
				addValue = addPro(PRO_ID[i], mountInst);
				mPanel.addChild(createText()
						.setText(addValue)
						.setTextSize(15)
						.setTextColor(0xffc86c00)
						.setX(PRO_POINT[i].x + 35).setY(PRO_POINT[i].y - 1));
			}
		}
	}

	/**
	 * Draws the right mount at x 631 with the same layout as updateLMount. It shows battleValue
	 * instead of the role fight force and colours changed values green.
	 */
	private void updateRMount(MountInstance mountInst) {
		// A row's base value becomes MountPanel.BASE_PRO when any of the first three baseAttrInfo
		// entries has that row's id. This runs after updateLMount has read the array, so only the
		// right side sees the change, and the next updateMount resets it.
		for (int m = 0; m < 3; m++) {
			for (int n = 0; n < 3; n++) {
				if (PRO_ID[m] == mountInst.baseAttrInfo[n].id)// 更新基本属性
				{
					INI_PRO_VALUE[m] = MountPanel.BASE_PRO[m];
				}
			}
		}

		XAnimation mountAni = createAnimation();
		mPanel.addChild(mountAni.setX(631).setY(179));
		AniFrame mountFrame = AniFrame
				.create(this,
						UiUtils.getResId(A.ani.class, mountInst.mountItem.jta))
				.setPlayMode(Ani.PlayMode.REPEAT);
		mountAni.play(mountFrame);
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		if (mountInst.isWear) {
			ScenePartnerInfo partnerInfo = rMgr.getPartnerInfo();
			PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
			PartnerType partnerType = pMgr.getPartnerType(
					partnerInfo.baseInfo.typeId, partnerInfo.baseInfo.star);
			XAnimation roleAni = createAnimation();
			mPanel.addChild(roleAni.setX(631).setY(179));
			roleAni.play(AniFrame.create(this, partnerType.jtaSit)
					.setPlayMode(Ani.PlayMode.REPEAT).sync(mountFrame));

			mPanel.addChild(createImage("res/img04/role_nr_zhanli.png").setX(554)
					.setY(226));
			mPanel.addChild(createNumber(
					"res/img01/common_nr_zhanli_shuzi_4.png")
					.setNumber(mountInst.battleValue).setX(601).setY(227));
		}
		mPanel.addChild(createRichText()
				.setText(Html.fromHtml("<font color=\"#1d8002\">"
						+ mountInst.mountItem.name + "</font> "))
				.setTextSize(20).setWidth(23).setX(501).setY(63));

		mPanel.addChild(createImage("res/img04/role_nr_dengji.png").setX(670)
				.setY(56));
		mPanel.addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png")
				.setNumber(mountInst.gradeLevel).setX(724).setY(54));
		mPanel.addChild(createImage("res/img04/role_nr_jieduan.png").setX(670)
				.setY(76));
		mPanel.addChild(createNumber("res/img01/common_nr_zhanli_shuzi_4.png")
				.setNumber(mountInst.degreeLevel).setX(724).setY(75));

		if (mountInst.isWear) {
			for (int i = 0; i < 3; i++) {
				mPanel.addChild(createText().setText(PRO_NAME[i])
						.setTextSize(15).setTextColor(0xff5f4c00)
						.setX(PRO_POINT[i].x + 287).setY(PRO_POINT[i].y - 1));
				addValue = addPro(PRO_ID[i], mountInst);
				// isAdd is true when the sum differs from the base, so when addValue is nonzero.
				// For example, base 120 plus 15 shows 135 in green, while plus 0 shows 120 in
				// orange.
				if (isAdd(INI_PRO_VALUE[i], INI_PRO_VALUE[i] + addValue)) {
					mPanel.addChild(createText()
							.setText(INI_PRO_VALUE[i] + addValue).setTextSize(15)
							.setTextColor(0xff038424)
							.setX(PRO_POINT[i].x + 322)
							.setY(PRO_POINT[i].y - 1));
				} else {
					mPanel.addChild(createText()
							.setText(INI_PRO_VALUE[i]).setTextSize(15)
							.setTextColor(0xffc86c00)
							.setX(PRO_POINT[i].x + 322)
							.setY(PRO_POINT[i].y - 1));
				}
			}
		} else {
			// 右面背景 属性背景
			for (int i = 0; i < 3; i++) {
				mPanel.addChild(createText().setText(PRO_NAME[i])
						.setTextSize(15).setTextColor(0xff5f4c00)
						.setX(PRO_POINT[i].x + 287).setY(PRO_POINT[i].y - 1));
				addValue = addPro(PRO_ID[i], mountInst);
				// For an unworn mount only the bonus is shown, green when it is nonzero.
				if (addValue != 0) {
					mPanel.addChild(createText().setText(addValue)
							.setTextSize(15).setTextColor(0xff038424)
							.setX(PRO_POINT[i].x + 322)
							.setY(PRO_POINT[i].y - 1));
				} else {
					mPanel.addChild(createText().setText(addValue)
							.setTextSize(15).setTextColor(0xffc86c00)
							.setX(PRO_POINT[i].x + 322)
							.setY(PRO_POINT[i].y - 1));
				}
			}
		}
	}

	/**
	 * Full redraw of the dynamic content. It clears mPanel, draws both sides, then the material
	 * and getProSign rows. It creates a new edit field and rate text only when both item templates
	 * exist, and it sets editNum to the clamped starting count.
	 */
	private void updateMount() {
		mPanel.removeAllChildren();
		listPanel.updateBag();

		MountMgr mMgr = GameModelMgr.get(MountMgr.class);
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		// The partner's stats are the base numbers for worn-mount rows on both sides.
		INI_PRO_VALUE[0] = rMgr.getPartnerInfo().propertyInfo.attack;
		INI_PRO_VALUE[1] = rMgr.getPartnerInfo().propertyInfo.defence;
		INI_PRO_VALUE[2] = rMgr.getPartnerInfo().propertyInfo.maxHP;

		updateLMount(mMgr.getMountInitInst());

		// The right side is drawn only when the two instances differ in grade level; otherwise
		// that panel keeps just its background.
		if (mMgr.getMountInitInst().gradeLevel != mMgr.getMountInst().gradeLevel) {
			updateRMount(mMgr.getMountInst());
		}

		// Must run before the count text and button state below, which read ownItemNum; the
		// editNum it sets is replaced further down once the getProSign template is found.
		updateItem();
		GradeInfo gradeInfo = mMgr.getGradeInfo();

		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		ItemTemplate itemTemp = iMgr.getItemTemplate(gradeInfo.id);
		if (itemTemp == null) {
			toast("升级材料不存在");
		} else {
			mPanel.addChild(createImage(itemTemp.icon).scaleX(0.7f, 0)
					.scaleY(0.7f, 0).setX(322).setY(332));
			mPanel.addChild(createText().setText(itemTemp.name).setTextSize(14)
					.setTextColor(0xff007621).setX(367).setY(344));

			// 所需
			mPanel.addChild(createRichText()
					.setText(
							Html.fromHtml("<font color=\"#776724\">("
									+ "</font>"
									+ " <font color=\"#c86c00\">"
									+ ownItemNum + " </font>" + " <font color=\"#776724\">/" + (int) gradeInfo.num + ")"
									+ "</font>")).setTextSize(16).setX(527)
					.setY(344));

			// 保护符
			itemTemp = iMgr.getItemTemplate(mMgr.getProSign().id);
			// Everything after this check, including the new xEdit and xText, is built only when
			// this template exists.
			if (itemTemp == null) {
				toast("保护符不存在");
			} else {
				mPanel.addChild(createImage(itemTemp.icon).scaleX(0.7f, 0)
						.scaleY(0.7f, 0).setX(322).setY(380));
				mPanel.addChild(createText().setText(itemTemp.name)
						.setTextSize(14).setTextColor(0xff3a47c2).setX(367)
						.setY(391));

				// Empty or non-numeric text gives 0, and a negative number becomes 0. Any other
				// value is clamped to the smaller of the bag count and k, the count whose rate
				// reaches 100.
				XEdit.TextChangedListener TextChanged = new XEdit.TextChangedListener() {
					@Override
					public void onTextChanged(XEdit source, String oldText,
							String newText) {
						try {
							if (newText.length() <= 0) {
								editNum = 0;
								updateEdit();
							} else {
								editNum = Integer.parseInt(newText);
								if (editNum < 0) {
									editNum = 0;
									updateEdit();
								}
								ItemMgr iMg = GameModelMgr.get(ItemMgr.class);
								MountMgr mMg = GameModelMgr.get(MountMgr.class);
								GradeInfo gradeInfo = mMg.getGradeInfo();
								int num = iMg.getPkgCountById(mMg
										.getProSign().id);

								// k is the fewest items with which probability + AddNum * k
								// reaches 100. For example, probability 40 and AddNum 20 stop the
								// loop at k = 3, since 40 + 60 = 100.
								int k = 0;
								for (; gradeInfo.probability
										+ mMg.getProSign().AddNum * k < 100; ++k) {
								}
								// With those numbers nextRate is 40 + 4 * 20 = 120, which is not
								// below 100 + 20, so k stays 3.
								int nextRate = gradeInfo.probability
										+ (k + 1) * mMg.getProSign().AddNum;
								if (nextRate >= 100
										&& nextRate < 100
												+ mMg.getProSign().AddNum) // 下一个成功率为100%
								{
									++k;
								}

								// num becomes min(bag count, k), and editNum is lowered to num if
								// it is higher.
								if (k <= num) {
									num = k;
								}

								if (num < editNum) {
									editNum = num;
								}
								updateEdit();
							}
						} catch (NumberFormatException e) {
							editNum = 0;
							updateEdit();
						}
					}
				};

				// Same search for the starting value. With probability 40 and AddNum 20 the loop
				// gives 3, and the check below sees 120 rather than 100, so editNum starts at
				// min(bag count, 3).
				int num = iMgr.getPkgCountById(mMgr.getProSign().id);

				int maxNum = 0;
				for (; gradeInfo.probability + mMgr.getProSign().AddNum
						* maxNum < 100; ++maxNum) {
				}
				if (gradeInfo.probability + (maxNum + 1)
						* mMgr.getProSign().AddNum == 100) {
					++maxNum;
				}

				if (maxNum <= num) {
					num = maxNum;
				}
				editNum = num;

				// A new edit is created on every refresh and replaces the reference that
				// updateEdit writes to; the previous one was dropped from mPanel by
				// removeAllChildren.
				xEdit = createEdit(69, 22);
				XSprite panel = createPanel(19, 69, 22);
				mPanel.addChild(panel.setX(529).setY(387));
				mPanel.addChild(xEdit.setInputType(2)
						.setTextChangedListener(TextChanged).setTextSize(20)
						.setTextColor(0xff2f1f00).setTextCenter(true)
						.setText(editNum + "")
						.setX(529).setY(386));

				// 普通升阶
				ClickListener click = new ClickListener() {
					@Override
					public void onClick(XSprite source) {
						// Sends the current editNum together with the target grid id chosen below.
						GetMountEquipGradeReq req = new GetMountEquipGradeReq();
						req.proSignNum = editNum;

						MountMgr mMg = GameModelMgr.get(MountMgr.class);
						gridId = mMg.getGridId();
						// A negative grid id means no mount is selected. The fallback is the last
						// id used (first taken in the constructor), and after that the first worn
						// mount in the bag. If none is worn, no request is sent.
						if (gridId < 0) // 没有选择坐骑
						{
							req.gridId = lastGridId;

							// 上次找不到
							if (lastGridId < 0) {
								MountInstance[] bagList = mMg.getMountBag();

								int i = 0;
								for (; i < bagList.length; ++i) {
									if (bagList[i].isWear) {
										break;
									}
								}
								if (i >= bagList.length) {
									return;
								}
								// The bag index of the first worn mount serves as the grid id.
								req.gridId = (short) i;

							}
						} else {
							req.gridId = gridId;
							// Remembered so that a later click with no selection reuses this
							// mount.
							lastGridId = gridId;
						}

						ServiceMgr.getCommunicator().send(11563, req);
					}
				};

				// The button is grayscale and unclickable while the bag holds fewer materials than
				// gradeInfo.num.
				boolean flag = true;
				if (ownItemNum < gradeInfo.num) {
					flag = false;
				}

				mPanel.addChild(createButton(
						"res/img01/common_nr_anniu_huang_da.png").setText("升级")
						.setTextSize(15).setTextColor(0xffffffff)
						.setBorderWidth(1).setBorderColor(0xff843500)
						.setGrayscale(!flag).setClickable(flag)
						.setShrinkOnClick(true).setClickListener(click)
						.setX(444).setY(428));

				// 成功率
				sucRate = editNum * mMgr.getProSign().AddNum
						+ gradeInfo.probability;

				// The rate is not capped here. Both listeners call updateEdit right after
				// updateMount, and it caps the rate at 100 and rewrites this text.
				xText = createText();
				xText.setText(sucRate + "%").setTextColor(0xffc86c00)
						.setTextSize(15);
				mPanel.addChild(xText.setX(725).setY(432));
			}
		}
	}

	/**
	 * Reads two bag counts: the upgrade material into ownItemNum and the getProSign item into
	 * editNum. That editNum stands only when updateMount cannot find the getProSign template.
	 */
	private void updateItem() {
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		MountMgr mMgr = GameModelMgr.get(MountMgr.class);

		ownItemNum = iMgr.getPkgCountById(mMgr.getGradeInfo().id);
		editNum = iMgr.getPkgCountById(mMgr.getProSign().id);
	}

	/**
	 * xEdit and xText exist only after updateMount has run with both the material and the charm
	 * template found. Until then, calling this does nothing.
	 */
	private void updateEdit() {
		if (xEdit == null || xText == null) {
			return;
		}
		xEdit.setText("" + editNum);
		// 成功率
		MountMgr mMgr = GameModelMgr.get(MountMgr.class);
		GradeInfo gradeInfo = mMgr.getGradeInfo();
		// For example, editNum 4, AddNum 20 and probability 40 give 120, which is shown as 100%.
		sucRate = editNum * mMgr.getProSign().AddNum + gradeInfo.probability;
		if (sucRate > 100) {
			sucRate = 100;
		}

		xText.setText(sucRate + "%");

		// PRO_SIGN_CHANG goes through post rather than being notified inline, after the field and
		// rate text are already updated.
		post(new Runnable() {
			@Override
			public void run() {
				MountEvent.PRO_SIGN_CHANG.notifyObservers();
			}
		});
	}

	/**
	 * Decides only whether the right-side worn row is shown green with the sum or orange with the
	 * base.
	 */
	private boolean isAdd(int leftNum, int rightNum) {
		if (leftNum != rightNum) {
			return true;
		}
		return false;
	}

	/**
	 * Sums AddNum over every curAttrInfo entry with the given id, so duplicate entries add up;
	 * with no match the result is 0.
	 */
	private int addPro(int id, MountInstance mountInst) {
		int value = 0;
		for (int i = 0; i < mountInst.curAttrInfo.length; i++) {
			if (id == mountInst.curAttrInfo[i].id) {
				value += mountInst.curAttrInfo[i].AddNum;
			}
		}

		return value;
	}

	private void listenToItem() {
		// A bag change alters the material and getProSign counts, so the whole view is rebuilt and
		// the rate rewritten.
		listenTo(ItemEvent.ITEM_CHANGED, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				updateMount();
				updateEdit();
			}
		});
	}

	private void listenToPanel() {
		// Grade info decides which instances, material and probability are shown, so it triggers
		// the same full refresh.
		listenTo(MountEvent.MOUNT_GRADE_INFO, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				updateMount();
				updateEdit();
			}
		});
	}
}
