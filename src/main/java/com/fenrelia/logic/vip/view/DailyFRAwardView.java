/*
 * Dialog listing the daily-recharge reward descriptions and up to four reward items, rebuilt from
 * `VipMgr`'s `DailyFRInfo`. The constructor builds the static background and close button,
 * allocates the widget arrays, then renders once and subscribes to `DAILY_FR_CHANGED` for later
 * rebuilds. Each rebuild removes the previous widgets before adding new ones. The bottom button
 * either sends request 8551 and starts the renderer's wait, or opens payment through
 * `VipMgr.showPay`.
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
import com.fenrelia.logic.vip.model.structure.DailyFRInfo;

public class DailyFRAwardView extends XDialog {
	static final Logger LOG = LoggerFactory.get(DailyFRAwardView.class);
	
	/**
	 * Menu entry point that opens this dialog through the static `showDialog`.
	 */
	public static final ClickListener MENU_CLICKED  = new ClickListener() {
		@Override
		public void onClick(XSprite source) {
			DailyFRAwardView.showDialog(DailyFRAwardView.class, true);
		}
	};
	
	/**
	 * Caps on the rows and items drawn; extra entries in the info are not shown, and the position
	 * tables hold exactly this many rows.
	 */
	private static final int MAX_DESC_NUM = 4;
	private static final int MAX_ITEM_NUM = 4;
	
	private XNumber[] _awardDescNums;
	private XRichText[] _awardDescTxts;
	private ItemView[] _itemIcons;
	private XText[] _itemTxts;
	private XButton _rechargeBtn;
	
	/**
	 * Per row: x,y of the numbered badge, then x,y of the description text.
	 */
	private static final int[][] DESC_POS = new int[][] {
		{ 271, 200, 300, 201 }, { 271, 225, 300, 226 },
		{ 271, 250, 300, 251 }, { 271, 275, 300, 276 }
	};
	
	/**
	 * Per item: icon x,y, then name label x,y; columns are 67 px apart.
	 */
	private static final int[][] ITEM_POS = new int[][] {
		{ 267, 317, 267, 381 }, { 334, 317, 334, 381 },
		{ 401, 317, 401, 381 }, { 468, 317, 468, 381 }
	};
	
	public DailyFRAwardView(XWindow window) {
		super(window);

		initBg();
		initCloseBtn();
		initCtnt();
		// Must run after `initCtnt`, because the listener renders at once and fills the arrays it
		// allocates.
		listenToDailyFRChanged();
	}
	
	private void initBg() {
		addChild(createPanel(21, 517, 365).setX(127).setY(46));
		addChild(createPanel(1, 517, 334).setX(127).setY(77));
		addChild(createPanel(2, 501, 327).setX(135).setY(77));
		
		addChild(createImage("res/img00/activity_bt_shouchongcongzhi.png").setX(313).setY(50));
		addChild(createImage("res/img00/activity_nr_meiricongzhi.png").setX(233).setY(88));
		
		addChild(createImage("res/img00/activity_nr_congzhi_di.png").setX(252).setY(185));
		addChild(createImage("res/img00/activity_renwu.png").setX(0).setY(0));
		
		centerToWindow();
	}
	
	private void initCloseBtn() {
		ClickListener closeListener = new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				DailyFRAwardView.this.close();
			}
		};
		
		addChild(createButton("res/img01/common_nr_guanbi.png").setShrinkOnClick(true)
			.setClickPadding(20).setClickListener(closeListener).setX(614).setY(47));
	}
	
	private void initCtnt() {
		_awardDescNums = new XNumber[MAX_DESC_NUM];
		_awardDescTxts = new XRichText[MAX_DESC_NUM];
		_itemIcons = new ItemView[MAX_ITEM_NUM];
		_itemTxts = new XText[MAX_ITEM_NUM];
	}
	
	private void listenToDailyFRChanged() {
		final GameObserver<VipMgr> listener = new GameObserver<VipMgr>() {
			
			@Override
			public void update(GameObservable observable, VipMgr vMgr) {
				updateView(vMgr);
			}
		};
		// Called directly with a null observable so the dialog shows the current data before any
		// event arrives.
		listener.update(null, GameModelMgr.get(VipMgr.class));
		this.listenTo(VipEvent.DAILY_FR_CHANGED, listener);
	}
	
	private void updateView(VipMgr vMgr) {
		// Removes every widget from the last render so repeated events do not stack copies; array
		// slots not refilled keep their old references.
		clear();
		DailyFRInfo info = vMgr.getDailyFRInfo();
		
		// 整个奖励描述信息
		int i, size;
		// The count is the smaller of 4 and the description count, e.g. 6 descriptions give 4 rows
		// and 2 give 2.
		for (i = 0, size = Math.min(MAX_DESC_NUM, info.awardDescs.length); i < size; i++) {
			addChild(_awardDescNums[i] = createNumber("res/img00/activity_nr_shuzi.png"));
			// The digit image is mapped to the glyphs "1234", so badges 1 to 4 cover the capped
			// row count.
			_awardDescNums[i].setMapping("1234").setNumber(i + 1).setX(DESC_POS[i][0]).setY(DESC_POS[i][1]);
			
			addChild(_awardDescTxts[i] = createRichText());
			// Descriptions may contain HTML markup, parsed by `Html.fromHtml` into styled text.
			_awardDescTxts[i].setTextSize(15).setTextColor(0xff2865a9).setText(Html.fromHtml(info.awardDescs[i]))
				.setX(DESC_POS[i][2]).setY(DESC_POS[i][3]);
		}
		
		// 奖励具体物品
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		for (i = 0, size = Math.min(MAX_ITEM_NUM, info.award.length); i < size; i++) {
			// Held as a final local so the click listener can open this item's detail by its id.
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
			// Claimed rewards get the obtained marker; otherwise a repeating shimmer animation is
			// attached to the icon at offset 30,49.
			if (info.awardStatus == VipMgr.VIP_REWARD_HAVE_OBTAINED) {
				_itemIcons[i].setHaveObtained();
			} else {
				_itemIcons[i].addChild(createAnimation().play(AniFrame.create(this, "res/ani1/zactivity_shansuo.jta").
						setPreload(true).setPlayMode(Ani.PlayMode.REPEAT)).setX(30).setY(49));
			}

			
			addChild(_itemTxts[i] = createText());
			_itemTxts[i].setTextSize(12).setTextColor(0xff2f1f00).setText(temp.name).setWidth(60)
				.setX(ITEM_POS[i][2]).setY(ITEM_POS[i][3]);
		}
		
		// The button is rebuilt on every update because its image and action depend on the award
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
		// Claimable and claimed states share the claim image. Claimed is disabled below, so only a
		// claimable click sends 8551 and waits for the reply.
		if (awardStatus == VipMgr.VIP_REWARD_CAN_OBTAIN || awardStatus == VipMgr.VIP_REWARD_HAVE_OBTAINED) {
			btnResId = "res/img00/activity_anniu_lingqu.png";
			listener = new ClickListener() {
				@Override
				public void onClick(XSprite source) {
					ServiceMgr.getCommunicator().send(8551);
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
		_rechargeBtn.setShrinkOnClick(true).setClickPadding(20).setClickListener(listener).setX(555).setY(325);
		
		// Disabling leaves the button visible but unclickable once the reward is claimed.
		if (awardStatus == VipMgr.VIP_REWARD_HAVE_OBTAINED) {
			_rechargeBtn.setEnabled(false);
		}
	}
}
