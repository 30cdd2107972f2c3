/*
 * Builds the black-market dialog, with two item areas, a refresh countdown and three buttons, and
 * keeps it in step with SeekerMgr. The constructor runs init to create the sprites and read
 * refresh prices from the config packet. It then runs updateView to fill the areas from the role
 * packet, and finally subscribes to VIEW_CHANGED_EVENT so each later role packet redraws them.
 * Both refresh buttons share CLICK_LISTENER, which checks the player's money and sends a
 * RefreshReq after confirmation; the countdown sends one with type 0 when it ends.
 */
package com.fenrelia.logic.seeker.view_v2;

import android.graphics.Point;
import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XCountdown;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.PanelDialog;
import com.fenrelia.logic.mexchange.view.MExchangeDialog;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.seeker.model.SeekerEvent;
import com.fenrelia.logic.seeker.model.SeekerMgr;
import com.fenrelia.logic.seeker.model.packet.NtfConfigInfo;
import com.fenrelia.logic.seeker.model.packet.NtfRoleInfo;
import com.fenrelia.logic.seeker.model.packet.RefreshReq;
import com.fenrelia.logic.seeker.model.structure.ShopAreaItemsInfo;
import com.fenrelia.logic.seeker.view_v2.component.RepositoryPanel;
import com.fenrelia.logic.seeker.view_v2.component.VendorItems;

public class SeekerView extends PanelDialog {

	final static Logger LOG = LoggerFactory.get(SeekerView.class);

	/**
	 * Slots for area 1: three columns at x 61, 177 and 293 on two rows at y 41 and 198, so at most
	 * six items are shown.
	 */
	private final static Point[] POINT_1 = { new Point(61, 41),  new Point(177, 41), new Point(293, 41),  
		new Point(61, 198), new Point(177, 198), new Point(293, 198) };
	
	/**
	 * Slots for area 2 form a single column at x 476, so at most two items are shown.
	 */
	private final static Point[] POINT_2 = { new Point(476, 41),  new Point(476, 198) };
	
	private XSprite area_1_;
	private XSprite area_2_;
	private XCountdown cooldown_;

	/**
	 * Refresh prices for areas 1 and 2, read from the config packet in init; they stay 0 if no
	 * config has arrived.
	 */
	private int copper;
	private int gold;

	/**
	 * The button's tag int picks the currency, 1 for copper and 2 for gold, and the same value is
	 * sent as the refresh type.
	 */
	private final XSprite.ClickListener CLICK_LISTENER = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite src) {
			int cost = 0;
			final int falgs = src.getTagInt();
			switch (falgs) {
			case 1:
				cost = copper;
				break;
			case 2:
				cost = gold;
				break;
			default:
				break;
			}
			final RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
			final PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
			String res = new String();
			
			switch (falgs) {
			case 1:
				res = "确认花费";
				res += String.valueOf(cost);
				res += "铜钱刷新吗？";
				// When copper falls short, no confirmation is asked; the exchange dialog opens and
				// request 8103 is sent. For example, a price of 500 with 300 copper takes this
				// path.
				if (cost > rMgr.getMoneyCopper()) {
					ServiceMgr.getRenderer().showDialog(MExchangeDialog.class,
							true);
					ServiceMgr.getCommunicator().send(8103);
					return;
				}
				break;
			case 2:
				res = "确认花费";
				res += String.valueOf(cost);
				res += "元宝刷新吗？";
				// When gold falls short, only a recharge prompt appears and no request is sent.
				if (cost > rMgr.getMoneyGold()) {
					pMgr.confirmToRecharge();
					return;
				}
				break;
			default:
				break;
			}
			// The prompt is keyed by this class, and only action id 1 sends the refresh.
			pMgr.confirmDontBother(SeekerView.class, res,
					new PromptMgr.ActionListener() {
						@Override
						public void onAction(int actionId) {
							if (actionId == 1) {
								final RefreshReq req = new RefreshReq();
								req.type_ = falgs;
								ServiceMgr.getCommunicator().send(12067, req);
							}
						}
					});
		}
	};

	public SeekerView(XWindow parent) {
		super(parent, 610, 391);
		// init must run before updateView, because updateView uses area_1_, area_2_ and cooldown_,
		// which init creates.
		init();
		initHelpBtn();
		updateView();
		centerToWindow();
		listenToViewChanged();
	}

	
	private void initHelpBtn() {
		final XButton helpButton = createButton("res/img01/common_anniu_wehao.png");
		addChild(helpButton);
		helpButton.setX(525).setY(1);
		helpButton.setShrinkOnClick(true);
		helpButton.setClickListener(new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite source) {
				final PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
				pMgr.showRule(new StringBuilder()
						.append("1、黑市每隔180分钟自动刷新一次，所有物品将被刷新\n")
						.append("2、黑市可刷出异宝阁卷轴\n")
						.append("3、黑市分别消耗铜钱和元宝\n")
						.append("4、黑市可通过NPC黑市商人或异宝阁进入\n")
						.toString());
			}
		});
	}
	
	void init() {
		XSprite bgsprit1 = createPanel(42, 406, 353);
		addChild(bgsprit1.setX(7).setY(31));
		bgsprit1 = createPanel(20, 404, 8);
		addChild(bgsprit1.setX(8).setY(328));
		
		bgsprit1 = createPanel(22, 186, 353);
		addChild(bgsprit1.setX(416).setY(31));
		bgsprit1 = createPanel(20, 184, 8);
		addChild(bgsprit1.setX(417).setY(328));
		
		XSprite dragSprite = createImage("res/img03/mshop_biaoti_lingbaoge.png");
		addChild(dragSprite.setX(7).setY(5));
		
		// Both containers sit at the origin, so the POINT_1 and POINT_2 coordinates place items
		// directly in dialog space.
		area_1_ = new XSprite(this);
		area_1_.setX(0).setY(0);
		addChild(area_1_);
		area_2_ = new XSprite(this);
		area_2_.setX(0).setY(0);
		addChild(area_2_);
		
		cooldown_ = createCountdown();
		cooldown_.setX(96).setY(352);
		cooldown_.setTextSize(15).setTextColor(0xffc86c00);
		
		final SeekerMgr seekerMgr = GameModelMgr.get(SeekerMgr.class);
		final NtfRoleInfo seekerRoleInfo = seekerMgr.getRoleInfo();
		final NtfConfigInfo configInfo = seekerMgr.getConfigInfo();
		// Either packet may still be null. In that case the countdown does not start and the
		// prices stay 0.
		if(seekerRoleInfo != null){	
			cooldown_.setTime(seekerRoleInfo.cooldown_).start();
		}
		if(configInfo != null){	
			for(int i = 0; i < configInfo.shop_area_items_.length; ++i){
				final ShopAreaItemsInfo array_element = configInfo.shop_area_items_[i];
				switch (array_element.area_) {
				case 1:
					copper = array_element.currency_value_;
					break;
				case 2:
					gold = array_element.currency_value_;
					break;
				default:
					break;
				}
			}
		}
		// When the countdown ends, the view asks for a refresh with type 0, a value neither
		// refresh button sends.
		cooldown_.setFinishListener(new Runnable() {
						@Override
						public void run() {
							final RefreshReq req = new RefreshReq();
							req.type_ = 0;
							ServiceMgr.getCommunicator().send(12067, req);
						}
					});
		addChild(cooldown_);
		
		final XRichText text2 = createRichText();
		text2.setTextSize(15).setTextColor(0xff2f1f00).setX(29).setY(352);
		addChild(text2);
		
		final StringBuilder sb = new StringBuilder();
		sb.append("<font color='#2f1f00'>刷新时间</font>");
		text2.setText(Html.fromHtml(sb.toString()));
		addChild(text2);
		
		XButton btn = createButton("res/img01/common_nr_anniu_huang_da.png");
		btn.setShrinkOnClick(true);
		btn.setClickPadding(10);
		btn.setTextSize(15);
		btn.setTextColor(0xffffffff);
		btn.setText("刷新");
		btn.setTagInt(1);
		btn.setClickListener(CLICK_LISTENER);
		addChild(btn.setX(161).setY(347));
		
		btn = createButton("res/img01/common_nr_anniu_huang_da.png");
		btn.setShrinkOnClick(true);
		btn.setClickPadding(10);
		btn.setTextSize(15);
		btn.setTextColor(0xffffffff);
		btn.setText("查看宝物");
		// This button uses RepositoryPanel's listener, not this class's MENU_CLICKED.
		btn.setClickListener(RepositoryPanel.MENU_CLICKED);
		addChild(btn.setX(314).setY(347));
		
		btn = createButton("res/img01/common_nr_anniu_huang_da.png");
		btn.setShrinkOnClick(true);
		btn.setClickPadding(10);
		btn.setTextSize(15);
		btn.setTextColor(0xffffffff);
		btn.setText("刷新");
		btn.setTagInt(2);
		btn.setClickListener(CLICK_LISTENER);
		addChild(btn.setX(472).setY(347));

	}


	/**
	 * Begins a renderer wait and sends request 12063. NtfUnifyResponseHandler ends the wait and
	 * opens this dialog when that reply has status 0.
	 */
	public static XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite xsprite) {
			ServiceMgr.getRenderer().waitBegin();
			ServiceMgr.getCommunicator().send(12063);
		}
	};

	void updateView() {
		final SeekerMgr seekerMgr = GameModelMgr.get(SeekerMgr.class);
		final NtfRoleInfo seekerRoleInfo = seekerMgr.getRoleInfo();
		if (seekerRoleInfo != null) {
			// Old items are cleared first, so each role packet replaces what is shown instead of
			// adding to it.
			area_1_.removeAllChildren();
			area_2_.removeAllChildren();
			cooldown_.setTime(seekerRoleInfo.cooldown_).start();

			// The loop stops at the shorter of the packet array and the slot table; with eight
			// entries, only the first six appear.
			for(int i = 0; i < seekerRoleInfo.area_1_.length && i < POINT_1.length; ++i){
				final VendorItems items = new VendorItems(this, seekerRoleInfo.area_1_[i].key_, seekerRoleInfo.area_1_[i].values_);
				area_1_.addChild(items.setX(POINT_1[i].x).setY(POINT_1[i].y));
			}
			for(int i = 0; i < seekerRoleInfo.area_2_.length && i < POINT_2.length; ++i){				
				final VendorItems items = new VendorItems(this, seekerRoleInfo.area_2_[i].key_, seekerRoleInfo.area_2_[i].values_);
				area_2_.addChild(items.setX(POINT_2[i].x).setY(POINT_2[i].y));
			}
		}
	}

	void listenToViewChanged() {
		listenTo(SeekerEvent.VIEW_CHANGED_EVENT, new GameObserver<Void>() {
			@Override
			public void update(GameObservable source, Void data) {
				// Runs on every notify of VIEW_CHANGED_EVENT, such as after NtfRoleInfoHandler
				// stores a new role packet.
				updateView();
			}
		});
	}

}
