/*
 * Dialog showing the first-recharge reward: the award value, up to four description rows and up to
 * four items, built from `VipMgr`'s `FirstRechargeInfo`. The constructor lays out the background,
 * close button and value label, allocates the widget arrays, then renders once and subscribes to
 * `FRECHARGE_CHANGED`. Every update clears the previous dynamic widgets and rebuilds them; the
 * value label is created once and only has its text changed. The bottom button either sends
 * request 8502 and starts the renderer's wait, or opens payment through `VipMgr.showPay`.
 */
package com.fenrelia.logic.vip.view;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.onoffline.view_v2.component.ItemView;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.vip.model.VipEvent;
import com.fenrelia.logic.vip.model.VipMgr;
import com.fenrelia.logic.vip.model.structure.FirstRechargeInfo;

public class FirstRechargeAwardView extends XDialog {
	static final Logger LOG = LoggerFactory.get(FirstRechargeAwardView.class);
	
	/**
	 * Opening from the menu also sends request 8506 right after the dialog is shown.
	 */
	public static final ClickListener MENU_CLICKED = new ClickListener() {
		@Override
		public void onClick(XSprite source) {
			FirstRechargeAwardView.showDialog(FirstRechargeAwardView.class, true);
			
			ServiceMgr.getCommunicator().send(8506);
		}
	};

	/**
	 * Display caps for description rows and items; the position tables below have exactly this
	 * many rows, and further entries in the info are dropped.
	 */
	private static final int MAX_DESC_NUM = 4;
	private static final int MAX_ITEM_NUM = 4;
	
	private XText _awardValueTxt;
	private XNumber[] _awardDescNums;
	private XRichText[] _awardDescTxts;
	private ItemView[] _itemIcons;
	private XText[] _itemTxts;
	private XButton _rechargeBtn;
	
	/**
	 * Per row: badge x,y, then description text x,y.
	 */
	private static final int[][] DESC_POS = new int[][] {
		{ 334, 200, 363, 202 }, { 334, 226, 363, 227 },
		{ 334, 251, 363, 252 }, { 334, 276, 363, 277 }
	};
	
	/**
	 * Per item: icon x,y, then name label x,y, with columns spaced 67 px apart.
	 */
	private static final int[][] ITEM_POS = new int[][] {
		{ 330, 317, 330, 381 }, { 397, 317, 397, 381 },
		{ 464, 317, 464, 381 }, { 531, 317, 531, 381 }
	};
	
	public FirstRechargeAwardView(XWindow parent) {
		super(parent);
		
		initBg();
		initCloseBtn();
		initCtnt();
		// Runs last, since the first render needs both the arrays and `_awardValueTxt` from
		// `initCtnt`.
		listenToFirstRechargeChanged();
	}
	
	private void initBg() {
		// Positions the dialog itself 18 px down instead of centering it; child coordinates below
		// are relative to this.
		setX(0).setY(18);
		
		addChild(createPanel(21, 517, 365).setX(190).setY(46));
		addChild(createPanel(1, 517, 332).setX(190).setY(79));
		addChild(createPanel(2, 501, 327).setX(198).setY(77));
		
		addChild(createImage("res/img00/activity_bt_meiricongzhi.png").setX(366).setY(50));
		addChild(createImage("res/img00/activity_nr_shouchongcongzhi.png").setX(302).setY(88));

		addChild(createImage("res/img00/activity_nr_renwu.png").setX(0).setY(0));
	}
	
	private void initCloseBtn() {
		ClickListener closeListener = new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				FirstRechargeAwardView.this.close();
			}
		};
		
		addChild(createButton("res/img01/common_nr_guanbi.png").setShrinkOnClick(true)
			.setClickPadding(20).setClickListener(closeListener).setX(677).setY(47));
	}
	
	private void initCtnt() {		
		// Added once here and kept across updates; `clear` never removes it, and `update` only
		// replaces its text.
		addChild(_awardValueTxt = createText());
		_awardValueTxt.setBorderWidth(1).setBorderColor(0xff823700).setTextSize(26).
			setTextColor(0xffffcd06).setWidth(100).setX(458).setY(134);
		
		_awardDescNums = new XNumber[MAX_DESC_NUM];
		_awardDescTxts = new XRichText[MAX_DESC_NUM];
		_itemIcons = new ItemView[MAX_ITEM_NUM];
		_itemTxts = new XText[MAX_ITEM_NUM];
	}
	
	private void listenToFirstRechargeChanged() {
		final GameObserver<VipMgr> listener = new GameObserver<VipMgr>() {
			
			@Override
			public void update(GameObservable observable,
					VipMgr vMgr) {
				FirstRechargeAwardView.this.update(vMgr);
			}
		};
		// Invoked directly with a null observable so the current info is shown before the first
		// event.
		listener.update(null, GameModelMgr.get(VipMgr.class));
		this.listenTo(VipEvent.FRECHARGE_CHANGED, listener);
	}
	
	private void update(VipMgr vMgr) {
		// Removes the previous render's dynamic widgets so repeated events do not stack
		// duplicates.
		clear();
		FirstRechargeInfo info = vMgr.getFirstRechargeInfo();
		
		// 充值额
		_awardValueTxt.setText(info.awardValue + "元");
		
		// 整个奖励描述信息
		int i, size;
		// The row count is the smaller of 4 and the description count, e.g. 3 descriptions give
		// rows 0 to 2.
		for (i = 0, size = Math.min(MAX_DESC_NUM, info.awardDescs.length); i < size; i++) {
			addChild(_awardDescNums[i] = createNumber("res/img00/activity_nr_shuzi.png"));
			// The digit sheet is mapped to the glyphs "1234", matching the badge numbers 1 to 4
			// produced by `i + 1`.
			_awardDescNums[i].setMapping("1234").setNumber(i + 1).setX(DESC_POS[i][0]).setY(DESC_POS[i][1]);
			
			addChild(_awardDescTxts[i] = createRichText());
			// Description strings may contain HTML, rendered as styled text through
			// `Html.fromHtml`.
			_awardDescTxts[i].setTextSize(15).setTextColor(0xff2865a9).setText(Html.fromHtml(info.awardDescs[i])).
				setX(DESC_POS[i][2]).setY(DESC_POS[i][3]);
		}
		
		// 奖励具体物品
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		for (i = 0, size = Math.min(MAX_ITEM_NUM, info.award.length); i < size; i++) {
			// Final so the click listener below can open the item detail for this template's id.
			final ItemTemplate temp = iMgr.getItemTemplate(info.award[i].itemId);
			
			addChild(_itemIcons[i] = new ItemView(this));
			_itemIcons[i].setIcon(temp.icon).setAmount(info.award[i].amount).
				setX(ITEM_POS[i][0]).setY(ITEM_POS[i][1]).measureSize().
				setClickable(true).setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite source) {
						PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
						pMgr.showItemSet(temp.id);
					}
				});
			// Claimed items show the obtained marker; any other status adds a looping shimmer at
			// offset 30,49 on the icon.
			if (info.awardStatus == VipMgr.VIP_REWARD_HAVE_OBTAINED) {
				_itemIcons[i].setHaveObtained();
			} else {
				_itemIcons[i].addChild(createAnimation().play(AniFrame.create(this, "res/ani1/zactivity_shansuo.jta").
						setPreload(true).setPlayMode(Ani.PlayMode.REPEAT)).setX(30).setY(49));
			}
			
			addChild(_itemTxts[i] = createText());
			_itemTxts[i].setTextSize(12).setTextColor(0xff2f1f00).setText(temp.name).setWidth(60).
				setX(ITEM_POS[i][2]).setY(ITEM_POS[i][3]);
		}
		
		// The button is rebuilt each update because its image and listener depend on the award
		// status.
		updateRechargeBtn(info.awardStatus);
	}
	
	private void clear() {
		for (int i = 0, size = _awardDescNums.length; i < size; i++) {
			removeChild(_awardDescNums[i]);
		}
		for (int i = 0, size = _awardDescTxts.length; i < size; i++) {
			removeChild(_awardDescTxts[i]);
		}
		for (int i = 0, size = _itemIcons.length; i < size; i++) {
			removeChild(_itemIcons[i]);
		}
		for (int i = 0, size = _itemTxts.length; i < size; i++) {
			removeChild(_itemTxts[i]);
		}
		removeChild(_rechargeBtn);
	}
	
	private void updateRechargeBtn(byte awardStatus) {
		String btnResId;
		ClickListener listener;
		// The claim image is shared by claimable and claimed; claimed is disabled below, so clicks
		// send 8502 only when claimable.
		if (awardStatus == VipMgr.VIP_REWARD_CAN_OBTAIN || awardStatus == VipMgr.VIP_REWARD_HAVE_OBTAINED) {
			btnResId = "res/img00/activity_anniu_lingqu.png";
			listener = new ClickListener() {
				@Override
				public void onClick(XSprite source) {
					ServiceMgr.getCommunicator().send(8502);
					ServiceMgr.getRenderer().waitBegin();
				}
			};
		} else {	// status为VipMgr.VIP_REWARD_NULL
			btnResId = "res/img00/activity_anniu_shouchongsongdali.png";
			listener = new ClickListener() {
				@Override
				public void onClick(XSprite source) {
					GameModelMgr.get(VipMgr.class).showPay();
				}
			};
		}
		addChild(_rechargeBtn = createButton(btnResId));
		_rechargeBtn.setShrinkOnClick(true).setClickPadding(20).setClickListener(listener).setX(618).setY(325);
		
		// A claimed reward keeps the button visible but disabled.
		if (awardStatus == VipMgr.VIP_REWARD_HAVE_OBTAINED) {
			_rechargeBtn.setEnabled(false);
		}
	}
}
