/*
 * Shows the cave spring upgrade dialog: the current level with its description lines on the left,
 * and the next level, under a dark mask, on the right. It also shows the copper and gold costs, a
 * choice between those two currencies and the VIP level required. The constructor first builds the
 * fixed widgets and keeps the text and layer references. It then fills them from
 * CavesMgr.getCavesRoleInfo(), and only then subscribes to CavesEvent.VIEW_CHANGED_EVENT so each
 * later event refills them. Only levelLayer_ is cleared and rebuilt on each refill, while the cost
 * and VIP texts just get new strings. The upgrade button reads the selected currency when clicked,
 * checks the gold balance and sends the request only for the cave owner.
 */
package com.fenrelia.logic.caves.view_v2.component;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.caves.model.CavesEvent;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.CavesRoleInfo;
import com.fenrelia.logic.caves.model.packet.UpgradeOperate;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;

public class UpgradeDialog extends XDialog implements XButtonGroup.ChangeListener {
	static final Logger LOG = LoggerFactory.get(UpgradeDialog.class);
	/**
	 * Holds everything that updateLevelBg rebuilds, so clearing it leaves the rest of the dialog
	 * alone.
	 */
	private XSprite levelLayer_;
	private XSprite collectionLayer_;
	private XText goldText_;
	private XText copperText_;
	private XText vipText_;
	private XButtonGroup selectCurrencyTag_;

	/**
	 * Static, so other views can open this dialog through the renderer without holding an
	 * instance.
	 */
	public static XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite source) {
			ServiceMgr.getRenderer().showDialog(UpgradeDialog.class, true);
		}
	};

	public UpgradeDialog(XWindow parent) {
		super(parent);

		init();

		updateView();
		centerToWindow();

		// Registered last, after the first fill, so later VIEW_CHANGED events redraw with fresh
		// role info.
		listenToViewChanged();
	}

	private void listenToViewChanged() {
		listenTo(CavesEvent.VIEW_CHANGED_EVENT, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				updateView();
			}
		});
	}

	void init() {
		addChild(createPanel(27, 441, 411));
		addChild(createPanel(24, 401, 367).setX(20).setY(30));
		addChild(createPanel(35, 176, 241).setX(34).setY(42));
		addChild(createPanel(35, 176, 241).setX(231).setY(42));
		addChild(createImage("res/img00/caves_biaoti_lingquanshengji.png").setX(184).setY(12));
		
		addChild(createImage("res/img01/common_huawen.png").setX(55).setY(43));
		addChild(createImage("res/img01/common_huawen.png").flipX().setX(55).setY(271));
		addChild(createImage("res/img01/common_huawen.png").setX(253).setY(43));
		addChild(createImage("res/img01/common_huawen.png").flipX().setX(253).setY(271));

		levelLayer_ = new XSprite(this);
		levelLayer_.setX(0).setY(0);
		addChild(levelLayer_);

		// 箭头闪烁动画
		XAnimation ani = createAnimation();
		addChild(ani.setX(221).setY(177));
		ani.play(AniFrame.create(this, "res/ani1/zrole_jiantou.jta").setPlayMode(Ani.PlayMode.REPEAT));

		// "花费"
		XText text = createText();
		text.setTextSize(15).setTextColor(0xffffd200).setBorderWidth(1).setBorderColor(0xff904f03).setText("花费").setX(32).setY(368);
		addChild(text);

		collectionLayer_ = new XSprite(this);
		collectionLayer_.setX(0).setY(0);
		addChild(collectionLayer_);

		// copper
		collectionLayer_.addChild(createImage("res/img01/common_nr_tongqian.png").setX(99).setY(368));
		text = createText();
		text.setTextSize(13).setTextColor(0xffffe400).setText("铜钱").setX(120).setY(371);
		collectionLayer_.addChild(text);
		copperText_ = createText();
		copperText_.setTextSize(13).setTextColor(0xffffffff).setText("").setX(149).setY(372);
		// The cost texts are children of the dialog and not of collectionLayer_, so they are
		// reached only through their fields.
		addChild(copperText_);

		// gold
		collectionLayer_.addChild(createImage("res/img01/common_nr_yuanbao_1.png").setX(228).setY(369));
		text = createText();
		text.setTextSize(13).setTextColor(0xffffe400).setText("元宝").setX(250).setY(371);
		collectionLayer_.addChild(text);
		goldText_ = createText();
		goldText_.setTextSize(13).setTextColor(0xffffffff).setText("").setX(280).setY(372);
		addChild(goldText_);
		
		// "( VIP*可升级 )"
		vipText_ = createText();
		vipText_.setTextSize(17).setTextColor(0xff1ffe01)
		.setBorderWidth(1).setBorderColor(0xff0f2300)
		.setText("").setX(265).setY(149);
		addChild(vipText_);

		selectCurrencyTag_ = new XButtonGroup();
		// Two check buttons at x = i*135+77, which is 77 and 212; each sits just left of the
		// copper icon (x 99) and the gold icon (x 228). Index 0 therefore means copper and index 1
		// gold, matching the switch in UPGRADE_LISTENER.
		for (int i = 0; i < 2; i++) {
			XButton btn = createButton("res/img01/common_nr_anniu_dagou_0.png", "res/img01/common_nr_anniu_dagou_1.png");
			selectCurrencyTag_.addButton(btn);
			addChild(btn.setTextSize(18).setTextColor(0xffe3dea9, 0xffffffff).setBorderWidth(1).setBorderColor(0xff685419).setClickPadding(0, 0, 0, 20).setX(i * 135 + 77).setY(368));
		}
		// Copper is selected by default before the change listener is attached.
		selectCurrencyTag_.select(0);
		selectCurrencyTag_.setChangeListener(this);

		// 升级按钮
		XButton btn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
		btn.setShrinkOnClick(true).setClickPadding(10).setTextSize(15).setTextColor(0xffffffff).setText("升级");
		btn.setClickListener(UPGRADE_LISTENER);
		
		// 灵泉已经是满级，则此按钮不允许点击
		CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		// Checked only here at construction, and a later refresh does not re-check it. For
		// example, cavesLevel_ 5 gives nextLevel 6 > 5, which disables the button; with no role
		// info the button stays enabled.
		CavesRoleInfo cavesInfo = cavesMgr.getCavesRoleInfo();
		if (cavesInfo != null) {
			int nextLevel = cavesInfo.cavesLevel_ + 1;
			if (nextLevel > 5) {
				btn.setEnabled(false);
			}
		}
		addChild(btn.setX(329).setY(361));

		// 关闭按钮
		btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickPadding(20);
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				close();
			}
		});
		addChild(btn.setShrinkOnClick(true).setX(396).setY(5));
	}

	/**
	 * Left empty because the upgrade click reads getSelectedIndex() itself.
	 */
	@Override
	public void onChange(XButtonGroup source, int oldIndex, int newIndex) {
	}

	private final XSprite.ClickListener UPGRADE_LISTENER = new ClickListener() {
		@Override
		public void onClick(XSprite source) {
			CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
			long ownerId = cavesMgr.getCavesOwnerRoleId();
			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			long roleId = roleMgr.getRoleId();
			// The selected index is sent as-is as the currency type, so 0 is copper and 1 is gold.
			int selectIndex = selectCurrencyTag_.getSelectedIndex();
			UpgradeOperate req = new UpgradeOperate();
			req.currencyType_ = selectIndex;
			CavesRoleInfo cavesInfo = cavesMgr.getCavesRoleInfo();
			if (cavesInfo != null) {
				switch (selectIndex) {
				case 0:
					int cost = cavesInfo.copper_;
					break;
				case 1:
					// For example, with gold_ 200 and a role gold balance of 150, the recharge
					// prompt appears and nothing is sent; copper has no balance check here.
					cost = cavesInfo.gold_;
					RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
					PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
					if (cost > rMgr.getMoneyGold()) {
						pMgr.confirmToRecharge();
						return;
					}
					break;
				default:
					break;
				}
			}
			// 判断当前用户是否为洞府主人
			if (ownerId == roleId) {
				ServiceMgr.getCommunicator().send(12509, req);
			}
		}
	};

	private void updateView() {
		CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		CavesRoleInfo cavesInfo = cavesMgr.getCavesRoleInfo();
		// When the role info is null the texts keep their previous values, and updateLevelBg runs
		// anyway with its own null guard.
		if (cavesInfo != null) {
			goldText_.setText(cavesInfo.gold_ + "");
			copperText_.setText(cavesInfo.copper_ + "");
			// For example, requireVipLevel_ 3 gives "( VIP3可升级 )".
			vipText_.setText("( VIP" + cavesInfo.requireVipLevel_ + "可升级 )");
		}
		updateLevelBg();
	}

	/**
	 * Adds one description line to levelLayer_ as an orange number (index+1) followed by the text
	 * in a pale colour, rendered through Html.fromHtml. Lines step down 23 pixels, so index 2 at
	 * base y 292 is placed at y 338 with the label "3".
	 */
	private void AddDescribeItem(int x, int y, int index, String info) {
		int num = index + 1;
		String s = "<font color='#FF9000'>" + num + " </font>";
		String s1 = "<font color='#E6D67F'>" + info + "</font>";
		XRichText richText_ = createRichText();
		richText_.setTextSize(15).setTextColor(0xffe6b67f).setText(Html.fromHtml(s + s1)).setX(x).setY(index * 23 + y);
		levelLayer_.addChild(richText_);
	}

	private void updateLevelBg() {
		CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		CavesRoleInfo cavesInfo = cavesMgr.getCavesRoleInfo();
		if (cavesInfo != null) {
			// Cleared first so that repeated refreshes do not stack duplicate images and lines.
			levelLayer_.removeAllChildren();

			int curLevel = cavesInfo.cavesLevel_;
			int nextLevel = cavesInfo.cavesLevel_ + 1;
			// 'Level .'
			XSprite image = createImage("res/img00/caves_nr_lingquansehngji_1.png").setX(36).setY(54);
			levelLayer_.addChild(image);
			// 'Current Level'
			switch (curLevel) {
			case 2:
				image = createImage("res/img00/caves_nr_lingquansehngji_2.png").setX(43).setY(103);
				levelLayer_.addChild(image);
				break;
			case 3:
				image = createImage("res/img00/caves_nr_lingquansehngji_3.png").setX(43).setY(103);
				levelLayer_.addChild(image);
				break;
			case 4:
				image = createImage("res/img00/caves_nr_lingquansehngji_4.png").setX(43).setY(103);
				levelLayer_.addChild(image);
				break;
			case 5:
				image = createImage("res/img00/caves_nr_lingquansehngji_5.png").setX(43).setY(103);
				levelLayer_.addChild(image);
				break;
			default:
				break;
			}
			int len = cavesInfo.curDescribe_.length;
			// One line per entry, starting at y 292 in the left column.
			for (int i = 0; i < len; ++i) {
				AddDescribeItem(36, 292, i, cavesInfo.curDescribe_[i]);
			}

			// 'Level .'
			image = createImage("res/img00/caves_nr_lingquansehngji_1.png").setX(233).setY(54);
			levelLayer_.addChild(image);
			// 'Next Level'
			switch (nextLevel) {
			case 2:
				image = createImage("res/img00/caves_nr_lingquansehngji_2.png").setX(240).setY(103);
				levelLayer_.addChild(image);
				break;
			case 3:
				image = createImage("res/img00/caves_nr_lingquansehngji_3.png").setX(240).setY(103);
				levelLayer_.addChild(image);
				break;
			case 4:
				image = createImage("res/img00/caves_nr_lingquansehngji_4.png").setX(240).setY(103);
				levelLayer_.addChild(image);
				break;
			case 5:
				image = createImage("res/img00/caves_nr_lingquansehngji_5.png").setX(240).setY(103);
				levelLayer_.addChild(image);
				break;
			default:
				break;
			}
			// mask image
			XSprite coverImage = createMask(0x7f000000, 173, 231);
			levelLayer_.addChild(coverImage.setX(232).setY(47));

			len = cavesInfo.nextDescribe_.length;
			for (int i = 0; i < len; ++i) {
				AddDescribeItem(233, 292, i, cavesInfo.nextDescribe_[i]);
			}
		}
	}
}
