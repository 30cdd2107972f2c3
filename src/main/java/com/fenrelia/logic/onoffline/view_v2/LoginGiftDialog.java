/*
 * Shows a login reward dialog with two areas. The first is a consecutive-login section: a button
 * group of day thresholds chooses which reward's items (up to four) appear below it, next to the
 * current day count and a sign-in button. The second is an online-reward list inside a vertical
 * scroller. The constructor builds the background, the count text, the sign-in button and the
 * award area in that order, because the award area's first refresh writes to the count text and
 * the sign-in button. Whenever ONOFF_LINE_EVENT fires, both areas are rebuilt from OnOfflineMgr.
 * Switching day buttons rebuilds only the consecutive-login area.
 */
package com.fenrelia.logic.onoffline.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.onoffline.model.OnOfflineEvent;
import com.fenrelia.logic.onoffline.model.OnOfflineMgr;
import com.fenrelia.logic.onoffline.model.structure.ContinuingLoginAwardInfo;
import com.fenrelia.logic.onoffline.model.structure.ItemInfo;
import com.fenrelia.logic.onoffline.model.structure.OnlineAwardTemplate;
import com.fenrelia.logic.onoffline.view_v2.component.ItemView;
import com.fenrelia.logic.onoffline.view_v2.component.OnlineAwardItemView;
import com.fenrelia.logic.onoffline.view_v2.component.OnlineAwardPanel;
import com.fenrelia.logic.prop.model.PropsMgr;

/**
 * 登录豪华奖
 */
public class LoginGiftDialog extends XDialog implements XButtonGroup.ChangeListener {
	static final Logger LOG = LoggerFactory.get(LoginGiftDialog.class);

	// 主菜单图标的点击监听
	public static final ClickListener MENU_CLICKED = new ClickListener() {
		@Override
		public void onClick(XSprite p) {
			ServiceMgr.getRenderer().showDialog(LoginGiftDialog.class, true);
		}
	};
	// 连续登陆天数按钮的位置
	private static final int[][] CONTI_BTN_POS = new int[][] { { 42, 210 }, { 105, 210 }, { 168, 210 }, { 231, 210 }, { 294, 210 }, };
	// 连续登陆天数对应奖励图标的位置
	private static final int[][] CONTI_AWARD_ICON = new int[][] { { 50, 271 }, { 125, 271 }, { 200, 271 }, { 275, 271 }, };
	// 连续登陆天数对应奖励物品的名字的位置
	private static final int[][] CONTI_AWARD_NAME = new int[][] { { 43, 339 }, { 118, 339 }, { 193, 339 }, { 268, 339 }, };
	/**
	 * Caps how many items of one reward are shown; extra items in a template are not displayed.
	 */
	private static final int SIGN_IN_AWARD_ITEM_NUM = 4;

	private XText _signInNum;
	private XButton _signInBtn;
	private ItemView[] _signInAwardItemViews;
	private XText[] _signInAwardNameTxts;
	private XButtonGroup _signInAwardBtns;
	private OnlineAwardPanel _onlineAwardPanel;
	private XScroller _onlineAwardSv;

	public LoginGiftDialog(XWindow parent) {
		super(parent);
		initBg();
		initSignInNum();
		initSignInBtn();
		initSignInAwardBtn();
		initOnlineAwardPanel();

		listenToOnOfflineEvent();

		this.centerToWindow();
	}

	@Override
	protected void onShowed() {
		// Nothing is redrawn here; the dialog's contents change only when the ONOFF_LINE_EVENT
		// listener runs.
		waitBegin();
		ServiceMgr.getCommunicator().send(5908);
	}

	/** 切换连续登陆天数按钮时刷新奖励 **/
	@Override
	public void onChange(XButtonGroup g, int oldBtnIndex, int newBtnIndex) {
		// Both indices are ignored and the selection is read back from the group, so the manual
		// call with oldBtnIndex -1 from initSignInAwardBtn works the same way.
		OnOfflineMgr onOffMgr = GameModelMgr.get(OnOfflineMgr.class);
		updateContiLoginAward(onOffMgr);
	}

	private void initBg() {
		this.addChild(createPanel(27, 647, 400));
		this.addChild(createPanel(42, 605, 358).setX(21).setY(30));
		this.addChild(createImage("res/img03/onoffline_biaoti_denglujiangli.png").setX(21).setY(13));

		this.addChild(createPanel(18, 314, 147).setX(42).setY(48));
		this.addChild(createImage("res/img03/onoffline_nr_qiandao.png").setX(111).setY(87));

		this.addChild(createPanel(18, 314, 127).setX(42).setY(244));
		this.addChild(createPanel(18, 230, 323).setX(375).setY(48));
		this.addChild(createImage("res/img03/onoffline_nr_haohuadali.png").setX(397).setY(58));

		this.addChild(createButton("res/img01/common_nr_guanbi.png").setShrinkOnClick(true).setX(598).setY(4).setClickPadding(20).setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite p) {
				close();
			}
		}));
	}

	private void initSignInNum() {
		_signInNum = createText();
		_signInNum.setTextSize(23);
		_signInNum.setBorderWidth(1);
		_signInNum.setBorderColor(0xFFF2A819);
		_signInNum.setTextColor(0xFFC86C00);
		_signInNum.setText("0");
		_signInNum.setX(262);
		_signInNum.setY(84);
		this.addChild(_signInNum);
	}

	private void initSignInBtn() {
		// The enabled state of this button is reset from canObtainContiLoginAward on every
		// refresh.
		_signInBtn = createButton("res/img01/common_nr_anniu_0.png");
		_signInBtn.setShrinkOnClick(true);
		_signInBtn.setTextSize(15);
		_signInBtn.setText("今日签到");
		_signInBtn.setX(158);
		_signInBtn.setY(134);
		_signInBtn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite arg0) {
				waitBegin();
				ServiceMgr.getCommunicator().send(5902);
			}
		});
		this.addChild(_signInBtn);
	}

	private void initSignInAwardBtn() {
		// 奖励图标部分
		_signInAwardItemViews = new ItemView[SIGN_IN_AWARD_ITEM_NUM];
		for (int i = 0, n = SIGN_IN_AWARD_ITEM_NUM; i < n; ++i) {
			// The views are made clickable here, but their click listeners are set on each refresh
			// in updateContiLoginAward.
			_signInAwardItemViews[i] = new ItemView(this);
			_signInAwardItemViews[i].setX(CONTI_AWARD_ICON[i][0]);
			_signInAwardItemViews[i].setY(CONTI_AWARD_ICON[i][1]);
			_signInAwardItemViews[i].setClickable(true);
			this.addChild(_signInAwardItemViews[i]);
		}
		// 名字
		_signInAwardNameTxts = new XText[SIGN_IN_AWARD_ITEM_NUM];
		for (int i = 0, n = SIGN_IN_AWARD_ITEM_NUM; i < n; ++i) {
			_signInAwardNameTxts[i] = createText();
			_signInAwardNameTxts[i].setTextSize(12);
			_signInAwardNameTxts[i].setTextColor(0xFF2F1F00);
			_signInAwardNameTxts[i].setWidth(76);
			_signInAwardNameTxts[i].setX(CONTI_AWARD_NAME[i][0]);
			_signInAwardNameTxts[i].setY(CONTI_AWARD_NAME[i][1]);
			this.addChild(_signInAwardNameTxts[i]);
		}
		// 按钮部分
		_signInAwardBtns = createButtonGroup();
		_signInAwardBtns.setChangeListener(this);

		OnOfflineMgr onOffMgr = GameModelMgr.get(OnOfflineMgr.class);
		ContinuingLoginAwardInfo[] tmpls = onOffMgr.getContiLoginAwardTmpls();
		for (int i = 0, n = tmpls.length; i < n; ++i) {
			ContinuingLoginAwardInfo tmpl = tmpls[i];
			XButton btn = createButton("res/img03/onoffline_anniu_qiandao_0.png", "res/img03/onoffline_anniu_qiandao_1.png");
			btn.setTextSize(14);
			btn.setBorderWidth(1);
			btn.setBorderColor(0xFF564702);
			btn.setTextColor(0xFFFF6F28);
			btn.setText("    " + tmpl.days);
			btn.setX(CONTI_BTN_POS[i][0]);
			btn.setY(CONTI_BTN_POS[i][1]);
			// The template is stored as the button's tag; updateContiLoginAward reads it back from
			// the selected button to know which reward to show.
			btn.setTag(tmpl);
			this.addChild(btn);
			_signInAwardBtns.addButton(btn);
		}

		// If today's award is already taken, focus moves to the template after the one whose days
		// equal the current count. For example, with days {1,3,5,7,10} and a count of 3, index 2
		// (5 days) is focused. If the award can still be taken, if no template matches, or if the
		// match is the last template, index 0 stays focused.
		int focusedIndex = 0;
		short dayNum = onOffMgr.getContiLoginDays();
		boolean obtained = !onOffMgr.canObtainContiLoginAward();
		if (obtained) {
			for (int i = 0, n = tmpls.length; i < n; ++i) {
				if (tmpls[i].days == dayNum) {
					if (i + 1 < n) {
						focusedIndex = i + 1;
					}
					break;
				}
			}
		}
		_signInAwardBtns.select(focusedIndex);

		// Called directly so the award area is filled before any event arrives.
		onChange(_signInAwardBtns, -1, focusedIndex);
	}

	private void initOnlineAwardPanel() {
		// The scroller sits over the 230-wide right-hand panel drawn in initBg at x 375, and the
		// award panel inside it grows as rows are added.
		_onlineAwardSv = createScroller(230, 286);
		_onlineAwardSv.setOrientation(2);
		_onlineAwardSv.setX(375);
		_onlineAwardSv.setY(85);
		this.addChild(_onlineAwardSv);

		_onlineAwardPanel = new OnlineAwardPanel(this);
		_onlineAwardSv.addChild(_onlineAwardPanel);
	}

	/** 更新连续登陆奖励 **/
	private void updateContiLoginAward(OnOfflineMgr onOffMgr) {
		short contiLoginDays = onOffMgr.getContiLoginDays();
		boolean canObtainContiLoginAward = onOffMgr.canObtainContiLoginAward();

		ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);

		_signInNum.setText("" + contiLoginDays);
		_signInBtn.setEnabled(canObtainContiLoginAward);
		// Every slot is cleared first, so a reward with fewer than four items keeps no icons or
		// names from the previously selected reward.
		for (int i = 0, n = _signInAwardItemViews.length; i < n; ++i) {
			_signInAwardItemViews[i].clear();
		}
		for (int i = 0, n = _signInAwardNameTxts.length; i < n; ++i) {
			_signInAwardNameTxts[i].setText("");
		}

		// The reward shown follows the selected day button, not the current day count.
		XButton btn = _signInAwardBtns.getSelectedButton();
		ContinuingLoginAwardInfo tmpl = btn.getTag(ContinuingLoginAwardInfo.class);
		// A template with six items shows only its first four.
		for (int i = 0, n = Math.min(tmpl.items.length, SIGN_IN_AWARD_ITEM_NUM); i < n; ++i) {
			ItemInfo itemInfo = tmpl.items[i];
			final ItemTemplate itemTmpl = itemMgr.getItemTemplate(itemInfo.itemId);
			// A missing item template aborts the refresh with an exception instead of leaving a
			// blank slot.
			if (itemTmpl == null) throw new NullPointerException("找不到物品 itemId: " + itemInfo.itemId);

			_signInAwardItemViews[i].setIcon(itemTmpl.icon);
			_signInAwardItemViews[i].setClickListener(new ClickListener() {
				@Override
				public void onClick(XSprite p) {
					PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
					pMgr.showItemSet(itemTmpl.id);
				}
			});
			// Items are greyed when the selected threshold has been reached: threshold 5 with a
			// count of 6 is greyed, threshold 7 with a count of 6 is not. This call comes after
			// setIcon because ItemView greys only an icon it already has.
			if (tmpl.days <= contiLoginDays) {
				_signInAwardItemViews[i].setHaveObtained();
			}
			_signInAwardNameTxts[i].setText(itemTmpl.name);

		}
	}

	/** 更新在线奖励 **/
	private void updateOnlineAward(OnOfflineMgr onOffMgr) {
		// The panel is emptied and filled with new row views on every event, which also resets its
		// y offset to 0.
		_onlineAwardPanel.clear();
		OnlineAwardTemplate[] onlineAwardTmpls = onOffMgr.getOnlineAwardTmpls();
		short onlineAwardId = onOffMgr.getOnlineAwardId();
		short onlineAwardStatus = onOffMgr.getOnlineAwardStatus();
		int onlineAwardTimeLeft = onOffMgr.getOnlineAwardTimeLeft();
		for (int i = 0, n = onlineAwardTmpls.length; i < n; ++i) {
			final OnlineAwardTemplate tmpl = onlineAwardTmpls[i];
			final OnlineAwardItemView itemView = new OnlineAwardItemView(this);
			itemView.setOnlineAwardTempl(tmpl);
			// A status of 2 marks every row obtained. Otherwise, ids below the current award id
			// are obtained, the current id shows an obtain button (no time left) or a countdown,
			// and later ids stay plain.
			if (onlineAwardStatus == 2) {
				itemView.setHaveObtained();
			} else {
				if (tmpl.id < onlineAwardId) {
					itemView.setHaveObtained();
				} else if (tmpl.id == onlineAwardId) {
					if (onlineAwardTimeLeft == 0) {
						itemView.setCanObtain();
					} else {
						itemView.setCounDown(onlineAwardTimeLeft);
					}

					// The scroll is queued with post and reads x and y only when it runs. The
					// row's position is assigned by addOnlineAward at the end of this iteration
					// (the third row gets y 144), so reading it here would miss that position.
					post(new Runnable() {
						@Override
						public void run() {
							int x = itemView.getX();
							int y = itemView.getY();
							_onlineAwardSv.scrollTo(x, y, 0);
						}
					});
				}
			}
			_onlineAwardPanel.addOnlineAward(itemView);
		}
	}

	/** 监听连续登陆奖励、在线奖励的更新 **/
	private void listenToOnOfflineEvent() {
		// The listener refreshes both areas from the manager passed with the event.
		listenTo(OnOfflineEvent.ONOFF_LINE_EVENT, new GameObserver<OnOfflineMgr>() {
			@Override
			public void update(GameObservable observable, OnOfflineMgr onOffMgr) {
				updateContiLoginAward(onOffMgr);
				updateOnlineAward(onOffMgr);
			}
		});
	}

}
