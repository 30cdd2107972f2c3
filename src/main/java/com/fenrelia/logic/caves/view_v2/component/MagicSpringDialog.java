/*
 * Builds and refreshes a fixed-layout dialog for a cave's spring: a bless bar, a level background,
 * text, and two reward panels with buttons, all read from the CavesRoleInfo held by CavesMgr. The
 * constructor lays out static art and empty layer sprites in init, then updateView fills them, and
 * it runs again on every CavesEvent.VIEW_CHANGED_EVENT. Each refresh clears a layer and rebuilds
 * its children. Listeners compare the cave owner's role id with the player's own and send numbered
 * requests, asking for confirmation of gold costs first.
 */
package com.fenrelia.logic.caves.view_v2.component;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XProgressBar;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.caves.model.CavesEvent;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.CavesOwnerId;
import com.fenrelia.logic.caves.model.packet.CavesRoleInfo;
import com.fenrelia.logic.panel.PanelDialog;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;

public class MagicSpringDialog extends PanelDialog {

	/**
	 * Static listener that opens this dialog through the renderer by class, so a sprite can use it
	 * as a menu entry without an instance.
	 */
	public static ClickListener MENU_CLICKED = new ClickListener() {
		public void onClick(final XSprite source) {
			ServiceMgr.getRenderer().showDialog(MagicSpringDialog.class, true);
		}
	};
	
	final static Logger LOG = LoggerFactory.get(MagicSpringDialog.class);

	/**
	 * 祝福进度条
	 */
	private XProgressBar blessBar_;
	
	/**
	 * 层次背景容器，容纳层次背景逻辑子精灵
	 */
	private XSprite levelLayer_;
	
	/**
	 * 按钮公用父精灵，把img和按钮都放入其中，可直接去除父精灵来批量删除
	 */
	private XSprite btnLayer_;
	
	/**
	 * Holds the left reward panel's rebuilt children: header, reward line, cooldown row and
	 * remaining count; updateText clears and refills it.
	 */
	private XSprite collectionLayer_;
	
	/**
	 * Holds the right reward panel's rebuilt children, cleared and refilled by updateText in the
	 * same way as collectionLayer_.
	 */
	private XSprite extraLayer_;
	
	
	/**
	 * 祝福进度条文本显示
	 */
	private XText blessBarText_;
	
	/**
	 * 灵泉层次文本显示：LV1、LV2等等
	 */
	private XText lvText_;
	
	/**
	 * 祝福次文本数字显示
	 */
	private XSprite remainBlessTimes_;
	
	/**
	 * info文本显示
	 */
	private XRichText domesticInfo_;
	
	/**
	 * 间隔定时器，用于显示倒计时
	 */
	private XCountdown _collectionCD;
	

	/**
	 * init must run before updateView, because updateView writes into the layers and text sprites
	 * init creates; the listener is registered last, so refreshes only run on a fully built
	 * dialog.
	 */
	public MagicSpringDialog(final XWindow parent) {
		super(parent, 589, 345);
		init();
		centerToWindow();
		updateView();
		listenToViewChanged();
	}
    
	private void listenToViewChanged() {
		// The event carries no data, so every refresh re-reads the model from CavesMgr through
		// updateView.
		listenTo(CavesEvent.VIEW_CHANGED_EVENT, new GameObserver<Void>() {

			@Override
			public void update(GameObservable source, Void data) {
				updateView();
			}
			
		});
	}
	
	void init() {
		// Static panels and titles go in first, then levelLayer_, so the level art comes after the
		// panels in child order but before the later images and layers.
		addChild(createPanel(24, 576, 307).setX(6).setY(31));
		addChild(createPanel(35, 176, 241).setX(15).setY(38));
		addChild(createPanel(25, 379, 94).setX(196).setY(38));
		addChild(createPanel(25, 187, 194).setX(197).setY(137));
		addChild(createPanel(25, 187, 195).setX(388).setY(137));
		
		levelLayer_ = new XSprite(this);
		levelLayer_.setX(0).setY(0);
		addChild(levelLayer_);//添加到页面
		
		addChild(createImage("res/img00/caves_nr_zhufuzhi.png").setX(79).setY(132));
		
		addChild(createImage("res/img00/caves_biaoti_lingquan.png").setX(279).setY(4));
		
		addChild(createImage("res/img00/caves_anniu_zhengshou.png").setX(229).setY(142));
		addChild(createImage("res/img00/caves_anniu_jiashou.png").setX(419).setY(142));

		// 祝福进度条
		initBar();

		// 文本显示：等级、剩余祝福次数、家丁信息
		initText();
		
		// The dynamic layers sit at the origin, so their children use dialog coordinates, and each
		// can be cleared without touching the static art.
		btnLayer_ = new XSprite(this);
		btnLayer_.setX(0).setY(0);
		addChild(btnLayer_);
		
		collectionLayer_ = new XSprite(this);
		collectionLayer_.setX(0).setY(0);
		addChild(collectionLayer_);
		
		extraLayer_ = new XSprite(this);
		extraLayer_.setX(0).setY(0);
		addChild(extraLayer_);

		// 按钮：祝福和升级
		updateBtn();
	}

	private void initBar() {
		// 祝福进度条进度条：进度条对应的数字值在接口返回时更新
		addChild((blessBar_ = createProgressBar("res/img00/caves_nr_zhufuzhi_xietiao.png")).setX(25 + 1).setY(151 + 1));
		// blessBar_ is assigned again here, so from now on it refers to this second bar:
		// updateText sets its maximum and value, and the label takes its width.
		addChild((blessBar_ = createProgressBar("res/img00/caves_nr_zhufuzhi_xietiao_1.png")).setX(25 + 4).setY(151 + 3));
		
		blessBarText_ = createText();
		blessBarText_.setTextSize(10).setTextColor(0xffffffff).setBorderWidth(1).setBorderColor(0xff8e4b04).setX(25 + 1).setY(151 + 3).setWidth(blessBar_.getWidth());
		addChild(blessBarText_);
	}

	private void initText() {
		lvText_ = createText();
		// Starts empty; updateText writes LV followed by the cave level.
		lvText_.setTextSize(21).setTextColor(0xfffef9b2).setBorderWidth(1).setBorderColor(0xff290900).setText("").setX(83 + 1).setY(240 + 3);
		addChild(lvText_);
		
		XText text = createText();		
		text.setTextSize(15).setTextColor(0xffe6b67f).setText("\u5269\u4f59\u53ef\u795d\u798f\u6b21\u6570").setX(196 + 11).setY(54 + 7);
		addChild(text);
		
		// Digits come from an image strip mapped to 0-9 with a gap of -4; the field is typed
		// XSprite, so updateText casts it back to XNumber to set the value.
		remainBlessTimes_ = createNumber("res/img01/common_nr_zhanli_shuzi_4.png").setMapping("0123456789").setDigitGap(-4).setNumber(0);
		remainBlessTimes_.setX(323 + 11).setY(52 + 7);
		addChild(remainBlessTimes_);
		
		domesticInfo_ = createRichText();
		// Filled from whatever model data exists at construction; updateText replaces it on each
		// refresh.
		domesticInfo_.setTextSize(15).setTextColor(0xffe6b67f).setText(makeRecordStr()).setX(196 + 11).setY(87 + 7);
		addChild(domesticInfo_);	
	}

	/**
	 * Builds an HTML string of colored font runs and parses it with Html.fromHtml into styled
	 * text. The domestic count is cast to int, so 3.7 shows as 3, and the two addition values are
	 * appended as stored, so 5 and 10 show as 5% and 10%. With no CavesRoleInfo the builder stays
	 * empty and the result has no text.
	 */
	private static CharSequence makeRecordStr() {
		StringBuilder sb = new StringBuilder();
		final CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		final CavesRoleInfo cavesInfo = cavesMgr.getCavesRoleInfo();
		if (cavesInfo != null) {
			sb.append("<font color='#e6b67f'>").append("\u5bb6\u4e01\u6570\u91cf").append(" ").append("</font>");			
			sb.append("<font color='#ff8900'>").append((int)cavesInfo.effectDomesticSize_).append("</font>");
			sb.append("<font color='#e6b67f'>").append(" ( ").append("</font>");		
			sb.append("<font color='#ffe400'>").append("\u5f81\u6536\u52a0\u6210").append(" ").append("</font>");
			sb.append("<font color='#ff8900'>").append(cavesInfo.domesticAdditionCollection_).append("%").append("</font>");
			sb.append("<font color='#ffe400'>").append(" ").append("\u52a0\u6536\u52a0\u6210").append(" ").append("</font>");
			sb.append("<font color='#ff8900'>").append(cavesInfo.domesticAdditionExtraCharge_).append("%").append("</font>");
			sb.append("<font color='#e6b67f'>").append(" ) ").append("</font>");					
		}
		
		return Html.fromHtml(sb.toString());
	}

	private void updateBtn() {
		// Cleared first because this runs from both init and updateView, so the constructor
		// already builds the buttons twice; without clearing, copies would stack.
		btnLayer_.removeAllChildren();
		final CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		final CavesRoleInfo cavesInfo = cavesMgr.getCavesRoleInfo();
		// With no role info the layer stays empty, so no button appears until a later view change
		// brings data.
		if (null == cavesInfo) {
			return;
		}
		
		long cavesRoldId = cavesMgr.getCavesOwnerRoleId();		
		int state = cavesInfo.blessState_;
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class); 
		final long selfRoldId = roleMgr.getRoleId();

		XButton btn;
		// The first button depends on bless state and ownership. With state 1 the owner gets an
		// enabled GAIN_BLESS_LISTENER button and a visitor a disabled BLESS_LISTENER button. Any
		// other state reverses this: a disabled GAIN_BLESS_LISTENER button for the owner and an
		// enabled BLESS_LISTENER button for a visitor.
		if (1 == state) {
			if (cavesRoldId == selfRoldId) {
				btn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
				btn.setShrinkOnClick(true);
				btn.setClickPadding(10);
				btn.setTextSize(15);
				btn.setTextColor(0xffffffff);
				btn.setText("\u9886\u53d6");
				btn.setClickListener(GAIN_BLESS_LISTENER);
				btnLayer_.addChild(btn.setX(48 + 14).setY(160 + 10));
			} else {
				btn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
				btn.setShrinkOnClick(true);
				btn.setClickPadding(10);
				btn.setTextSize(15);
				btn.setTextColor(0xffffffff);
				btn.setText("\u795d\u798f");
				btn.setClickListener(BLESS_LISTENER);
				btn.setEnabled(false);
				btnLayer_.addChild(btn.setX(48 + 14).setY(160 + 10));
			}	
		} else {
			if (cavesRoldId == selfRoldId) {
				btn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
				btn.setShrinkOnClick(true);
				btn.setClickPadding(10);
				btn.setTextSize(15);
				btn.setTextColor(0xffffffff);
				btn.setText("\u9886\u53d6");
				btn.setClickListener(GAIN_BLESS_LISTENER);
				btn.setEnabled(false);
				btnLayer_.addChild(btn.setX(48 + 14).setY(160 + 10));
			} else {
				btn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
				btn.setShrinkOnClick(true);
				btn.setClickPadding(10);
				btn.setTextSize(15);
				btn.setTextColor(0xffffffff);
				btn.setText("\u795d\u798f");
				btn.setClickListener(BLESS_LISTENER);
				btnLayer_.addChild(btn.setX(48 + 14).setY(160 + 10));
			}
		}
		
		// 征收按钮，仅灵泉主人可用
		btn = createButton("res/img01/common_nr_anniu_0.png"); 
		btn.setShrinkOnClick(true);
		btn.setClickPadding(10);
		btn.setTextSize(15);
		btn.setTextColor(0xffffffff);
		btn.setText("\u5f81\u6536");
		btn.setClickListener(COLLECTION_LISTENER);
		// The collection and extra-charge buttons are built for everyone but disabled for anyone
		// who is not the owner; their listeners repeat the owner check.
		if (cavesRoldId != selfRoldId) {
			btn.setEnabled(false);
		}
		btnLayer_.addChild(btn.setX(234 + 15).setY(280 + 12));
		
		btn = createButton("res/img01/common_nr_anniu_huang_xiao.png");
		btn.setShrinkOnClick(true);
		btn.setClickPadding(10);
		btn.setTextSize(15);
		btn.setTextColor(0xffffffff);
		btn.setText("\u52a0\u6536");
		btn.setClickListener(EXTRA_CHARGE_LISTENER);
		if (cavesRoldId != selfRoldId) {
			btn.setEnabled(false);
		}
		btnLayer_.addChild(btn.setX(427 + 15).setY(280 + 12));
		
		XSprite img = createImage("res/img00/caves_anniu_lingquanshengji.png").setX(18 + 15).setY(269 + 12);
		btnLayer_.addChild(img);
		// Only the owner can open UpgradeDialog from this image; for visitors it is grayscaled and
		// never made clickable.
		if (cavesRoldId == selfRoldId) {
			img.setClickable(true).setClickListener(UpgradeDialog.MENU_CLICKED);
		} else {
			img.setGrayscale(true);
		}
	}
	
	/**
	 * Sends request 12503 with a CavesOwnerId carrying the viewed cave's owner id, with no
	 * ownership check, since this button is built only for visitors.
	 */
	private final ClickListener BLESS_LISTENER = new ClickListener() {
		public void onClick(final XSprite source) {
			final CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
			long ownerId = cavesMgr.getCavesOwnerRoleId();
			CavesOwnerId req = new CavesOwnerId();
			req.roleId = ownerId;
			ServiceMgr.getCommunicator().send(12503, req);
		}
	};
	
	/**
	 * Sends 12515 without a body, and only when the player owns the cave, even though the button
	 * is built only for the owner.
	 */
	private final ClickListener GAIN_BLESS_LISTENER = new ClickListener() {
		public void onClick(final XSprite source) {
			CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
			long ownerId = cavesMgr.getCavesOwnerRoleId();
			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			long roleId = roleMgr.getRoleId();
			if (ownerId == roleId) {
				ServiceMgr.getCommunicator().send(12515);
			}
			
		}
	};

	
	/**
	 * Each step re-reads CavesRoleInfo. When it is null, updateLevelBg and updateText leave their
	 * previous children in place, while updateBtn clears its layer first and so ends empty.
	 */
	private void updateView() {

		updateLevelBg();
		updateText();
		updateBtn();
	}
	
	private void updateLevelBg() {
		final CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		final CavesRoleInfo cavesInfo = cavesMgr.getCavesRoleInfo();
		if (null != cavesInfo) {
			// Rebuilt only when data exists. The base image is always added, and levels 2 to 5 add
			// one overlay at (24, 99); for example, level 3 adds the _3 image. Level 1 or any
			// other value shows the base image alone.
			levelLayer_.removeAllChildren();
			
			XSprite img = createImage("res/img00/caves_nr_lingquansehngji_1.png").setX(15 + 2).setY(50);
			levelLayer_.addChild(img);
			
			switch (cavesInfo.cavesLevel_) {
			case 2:
				img = createImage("res/img00/caves_nr_lingquansehngji_2.png").setX(24).setY(99);
				levelLayer_.addChild(img);
				break;
			case 3:
				img = createImage("res/img00/caves_nr_lingquansehngji_3.png").setX(24).setY(99);
				levelLayer_.addChild(img);
				break;
			case 4:
				img = createImage("res/img00/caves_nr_lingquansehngji_4.png").setX(24).setY(99);
				levelLayer_.addChild(img);
				break;
			case 5:
				img = createImage("res/img00/caves_nr_lingquansehngji_5.png").setX(24).setY(99);
				levelLayer_.addChild(img);
				break;
			default:
				break;
			}
		}
		
	}
	
	
	private void updateText() {
		RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
		CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		final CavesRoleInfo cavesInfo = cavesMgr.getCavesRoleInfo();
		if (cavesInfo != null) {
			// 进度条更新
			blessBar_.setMaximum(cavesInfo.maxBlessValues_);
			blessBar_.setValue(cavesInfo.curBlessValues_);
			blessBarText_.setText("" + cavesInfo.curBlessValues_ + "/" + cavesInfo.maxBlessValues_);
			
			lvText_.setText("LV" + cavesInfo.cavesLevel_);//更新等级：lv1、lv2等
			((XNumber)remainBlessTimes_).setNumber(cavesInfo.usedBlessTimes_);
			domesticInfo_.setText(makeRecordStr());
			
			// Both reward panels are rebuilt from scratch. Each always gets its header text, and
			// the detail rows appear only when the matching reward array has at least one entry.
			collectionLayer_.removeAllChildren();
			extraLayer_.removeAllChildren();
			XText text = createText();
			text.setTextSize(17).setTextColor(0xffff9000).setText("\u83b7\u5f97").setX(230 + 46).setY(187);
			collectionLayer_.addChild(text);
			
			
			int itemId;
			int itemNum;
			
			// Only the first reward entry is shown; any further entries are ignored.
			if (cavesInfo.collectionReward_.length >= 1 ) {
				itemId = cavesInfo.collectionReward_[0].key_;
				itemNum = (int)cavesInfo.collectionReward_[0].values_;
				//描述第一项
				XText itemName;
				XText number;
				// Only item id 4 gets an icon, a name and an amount; other ids go straight to the
				// cooldown rows with no reward line.
				switch (itemId) {
				case 4:
					collectionLayer_.addChild(createImage("res/img01/common_nr_lingqi.png").setX(189 + 38).setY(163 + 39));
					itemName = createText();
					itemName.setTextSize(15).setTextColor(0xffffe400).setText("\u7075\u6c14").setX(219 + 39).setY(169 + 41);
					collectionLayer_.addChild(itemName);

					// 显示数量另加角色等级 * 500
					int roleLevel = rMgr.getLevel();
					// The displayed amount adds roleLevel * 500 to the stored value: 1000 at level
					// 30 shows 1000 + 15000 = 16000. The model value itself is not changed.
					itemNum += roleLevel * 500;
					
					number = createText();
					number.setTextSize(15).setTextColor(0xffffe400).setText("" + itemNum).setX(258 + 39).setY(168 + 41);
					collectionLayer_.addChild(number);
					break;
				default:
					break;
				}

				//描述第二项
				text = createText();
				text.setTextSize(15).setTextColor(0xff06b32e).setText("\u51b7\u5374\u65f6\u95f4").setX(192 + 39).setY(199 + 41);
				collectionLayer_.addChild(text);
				
				// A new countdown replaces the field on each refresh, and the old one leaves with
				// the cleared layer. It is red when collectionState_ is 1, white for any other
				// value, and it starts from expiresCooldown_.
				_collectionCD = createCountdown();
				_collectionCD.setX(256 + 39).setY(199 + 41);
				_collectionCD.setTextSize(15);
				
				if (cavesInfo.collectionState_ == 1) {
					_collectionCD.setTextColor(0xffff0000);
				} else {
					_collectionCD.setTextColor(0xffffffff);
				}
				_collectionCD.setTime(cavesInfo.expiresCooldown_).start();
				collectionLayer_.addChild(_collectionCD);
				
				// A clickable image beside the cooldown, with 20 units of padding on every side,
				// that runs COOLDOWN_LISTENER.
				collectionLayer_.addChild(createImage("res/img01/common_nr_anniu.png")
					.setX(355)
					.setY(201 +  41)
					.setClickable(true)
					.setClickPadding(20, 20, 20, 20)
					.setClickListener(COOLDOWN_LISTENER));
				
				//描述第三项
				text = createText();
				text.setTextSize(15).setTextColor(0xff06b32e).setText("\u4eca\u65e5\u5269\u4f59\u6b21\u6570").setX(197 + 39).setY(216 + 41);
				collectionLayer_.addChild(text);
				
				number = createText();
				// Shows uesdCollectionTimes_ directly as the count.
				number.setTextSize(15).setTextColor(0xffffffff).setText("" + cavesInfo.uesdCollectionTimes_).setX(296 + 39).setY(217 + 41);
				collectionLayer_.addChild(number);
			}
			
			text = createText();
			text.setTextSize(17).setTextColor(0xffff9000).setText("\u83b7\u5f97").setX(469).setY(187);
			extraLayer_.addChild(text);
			
			// Mirrors the collection panel at its own fixed x positions, with the same first-entry
			// rule and item 4 bonus, and a consumption row in place of the cooldown.
			if (cavesInfo.uesdExtraReward_.length >= 1 ) {
				itemId = cavesInfo.uesdExtraReward_[0].key_;
				itemNum = (int)cavesInfo.uesdExtraReward_[0].values_;
				//描述第一项
				XText itemName;
				XText number;
				switch (itemId) {
				case 4:
					extraLayer_.addChild(createImage("res/img01/common_nr_lingqi.png").setX(423).setY(163 + 39));
					itemName = createText();
					itemName.setTextSize(15).setTextColor(0xffffe400).setText("\u7075\u6c14").setX(454).setY(169 + 41);
					extraLayer_.addChild(itemName);

					// 显示数量另加角色等级 * 500
					int roleLevel = rMgr.getLevel();
					itemNum += roleLevel * 500;
					
					number = createText();
					number.setTextSize(15).setTextColor(0xffffe400).setText("" + itemNum).setX(492).setY(168 + 41);
					extraLayer_.addChild(number);
					break;
				default:
					break;
				}

				//描述第二项
				text = createText();
				text.setTextSize(15).setTextColor(0xff06b32e).setText("\u6d88\u8017").setX(412).setY(199 + 41);
				extraLayer_.addChild(text);
				
				extraLayer_.addChild(createImage("res/img01/common_nr_yuanbao_1.png").setX(446).setY(199 +  41));		

				
				text = createText();
				text.setTextSize(15).setTextColor(0xff06b32e).setText("\u5143\u5b9d").setX(470).setY(198 +  41);
				extraLayer_.addChild(text);
				
				number = createText();
				// The cost shown is uesdExtraConsume_.values_ truncated to int, the same value
				// EXTRA_CHARGE_LISTENER checks against the player's gold.
				number.setTextSize(15).setTextColor(0xffffffff).setText("" + (int)cavesInfo.uesdExtraConsume_.values_).setX(503).setY(198 +  41);
				extraLayer_.addChild(number);
				
				//描述第三项
				text = createText();
				text.setTextSize(15).setTextColor(0xff06b32e).setText("\u4eca\u65e5\u5269\u4f59\u6b21\u6570").setX(429).setY(218 +  41);
				extraLayer_.addChild(text);
				
				number = createText();
				number.setTextSize(15).setTextColor(0xffffffff).setText("" + cavesInfo.uesdExtraChargeTimes_).setX(528).setY(218 +  41);
				extraLayer_.addChild(number);
			}
			
		}
	}
	
	/**
	 * Sends 12505 with no body, and only for the owner.
	 */
	private final ClickListener COLLECTION_LISTENER = new ClickListener() {
		public void onClick(final XSprite source) {
			final CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
			long ownerId = cavesMgr.getCavesOwnerRoleId();
			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			long roleId = roleMgr.getRoleId();
			if (ownerId == roleId) {
				ServiceMgr.getCommunicator().send(12505);
			}
		}
	};
	
	/**
	 * 请求消除冷却时间，需要消耗金币
	 */
	private final ClickListener COOLDOWN_LISTENER = new ClickListener() {
		// Owner only. A zero expiresCooldown_ ends with a toast before any cost check; when role
		// info is missing, that test is skipped and the flow continues.
		public void onClick(final XSprite source) {
			final CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
			long ownerId = cavesMgr.getCavesOwnerRoleId();
			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			long roleId = roleMgr.getRoleId();
			if (ownerId == roleId) {
				CavesRoleInfo cavesInfo = cavesMgr.getCavesRoleInfo();
				if (cavesInfo != null) {
					if (cavesInfo.expiresCooldown_ == 0) {
						ServiceMgr.getRenderer().toast("\u5f53\u524d\u4e0d\u9700\u8981\u6e05\u9664\u51b7\u5374\u65f6\u95f4");
						return;
					}
				}
				
				// The cost comes from CavesMgr, not from the role info. When it exceeds the
				// player's gold the recharge prompt opens instead; equal gold is enough, so a cost
				// of 50 with 50 gold reaches the confirmation.
				final int cost = cavesMgr.getCooldownConsume();
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
				if (cost > rMgr.getMoneyGold()) {
					pMgr.confirmToRecharge();
				} else {
					
					String res = "\u786e\u8ba4\u82b1\u8d39";
					res += String.valueOf(cost);
					res += "\u5143\u5b9d\u6d88\u9664\u5f81\u6536\u51b7\u5374\u65f6\u95f4\u5417\uff1f";
					// The message is built in three parts with the cost in the middle and passed
					// with this class to confirmDontBother; only action id 1 sends 12513.
					pMgr.confirmDontBother(MagicSpringDialog.class, res, new  PromptMgr.ActionListener() {

						@Override
						public void onAction(int actionId) {
							if (actionId == 1) {
								ServiceMgr.getCommunicator().send(12513);
							}
						}
					});
				}
			}
		}
	};
	
	/**
	 * 购买元宝加收次数，需要消耗元宝
	 */
	private final ClickListener EXTRA_CHARGE_LISTENER = new ClickListener() {
		public void onClick(final XSprite source) {
			final CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
			long ownerId = cavesMgr.getCavesOwnerRoleId();
			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			long roleId = roleMgr.getRoleId();
			if (ownerId == roleId) {
				// The cost defaults to 0 when role info is missing, so the gold check passes and
				// the confirmation still shows with a cost of 0.
				int cost = 0;
				CavesRoleInfo cavesInfo = cavesMgr.getCavesRoleInfo();
				if (cavesInfo != null) {
					cost = (int)cavesInfo.uesdExtraConsume_.values_;
				}
				
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
				if (cost > rMgr.getMoneyGold()) {
					pMgr.confirmToRecharge();
				} else {
					String res = "\u786e\u8ba4\u82b1\u8d39";
					res += String.valueOf(cost);
					res += "\u5143\u5b9d\u52a0\u6536\u5417\uff1f";
					pMgr.confirmDontBother(MagicSpringDialog.class, res, new  PromptMgr.ActionListener() {

						@Override
						public void onAction(int actionId) {
							// Only action id 1 sends 12507; any other id does nothing.
							if (actionId == 1) {
								ServiceMgr.getCommunicator().send(12507);
							}
						}
					});
				}
			}
		}
	};
	
}
