/*
 * Shows the exchange dialog, with category tabs on the left and a paged slider of offer cards, six
 * per page, on the right. The static listener sets ExchangeMgr.shopId, opens the dialog and sends
 * 8200. A GetAll event then rebuilds the tabs and pages, and an Nty event refreshes the counts
 * while keeping the current page. A tab change clears the slider and rebuilds from page 0. Each
 * tab's tag holds its type byte, which updateSlider uses to query ExchangeMgr.
 */
package com.fenrelia.logic.exchange.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.P1_3;
import com.fenrelia.logic.exchange.model.ExchangeMgr;
import com.fenrelia.logic.exchange.model.GetAllEvent;
import com.fenrelia.logic.exchange.model.NtyEvent;
import com.fenrelia.logic.exchange.model.structure.ExchangeItemInfo;
import com.fenrelia.logic.npc.model.NpcCondition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExchangeView extends P1_3 implements XButtonGroup.ChangeListener{
	
	static final Logger LOG = LoggerFactory.get(ExchangeView.class);
	
	private XSprite _buttonLay;
	private XButtonGroup _group;
	private XSlider _slider;
	private XPageIndicator _pageIndicator;
	private ExchangeItemPanel[] items;
	
	/**
	 * Reads an NpcCondition tag from the clicked sprite, and its function value becomes the shop
	 * filter. Without a tag, shopId is zero, so offers from every shop are shown.
	 */
	public static XSprite.ClickListener listener = new XSprite.ClickListener() {
		@Override
		public void onClick(XSprite src) {
			NpcCondition condition = src.getTag(NpcCondition.class);
			ExchangeMgr mgr = GameModelMgr.get(ExchangeMgr.class);
			if (condition!=null) {
				mgr.shopId=condition.function;
			}else {
				mgr.shopId=0;
			}
			ServiceMgr.getRenderer().showDialog(ExchangeView.class, true);
			ServiceMgr.getCommunicator().send(8200);
		}
	};
	
	/**
	 * Six offers fill three rows of the two-column grid in ExchangeItemPanel.
	 */
	public static final int PAGE_NUM=6;

	public ExchangeView(XWindow window) {
		super(window, 578, 375);
		initPanel();
		centerToWindow();
		
		listenTo(NtyEvent.Nty, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable src, Void data) {
				updateSlider(true);
			}
		});
		
		listenTo(GetAllEvent.GetAll, new GameObserver<Void>() {
			
			@Override
			public void update(GameObservable src, Void data) {
				// updateBtn runs first because updateSlider reads the type tag of the selected
				// tab.
				updateBtn();
				updateSlider(true);
			}
		});
	}
	
	public void initPanel(){
		initBg();
		initBtnGroup();
		initSlider();
		initCloseButton();
	}
	private void initCloseButton() {
	}

	private void initBg() {
		addChild(createImage("res/img02/exchange_biaoti_qiwuduihuan.png").setX(12).setY(6));
		addChild(createPanel(2, 561, 336).setX(9)
				.setY(32));
		
		// One-pixel divider at x 121, between the tab column and the slider, which starts at x
		// 122.
		addChild(createImage("res/img01/common_nr_shu_diaobian.png").setX(121).setY(32).setWidth(1).setHeight(335));
	}

	public void initBtnGroup() {
		_group = createButtonGroup();
		_group.setChangeListener(this);
		_buttonLay = createSprite();
		addChild(_buttonLay);
		_buttonLay.setX(14);
		_buttonLay.setY(37);
	}
	public void updateBtn() {
		_buttonLay.removeAllChildren();
		// A fresh group is created on each call, so it holds only the buttons added below.
		_group = createButtonGroup();
		_group.setChangeListener(this);
		ExchangeMgr eMgr = GameModelMgr.get(ExchangeMgr.class);
		Map<Byte, String> btnMap = eMgr.getButtonMap();
		// Null only when the ExchangeMgr list was never created.
		if (btnMap==null) {
			toast("无效的按钮");
		}else {
			Set<Byte> key = btnMap.keySet();
			int i = 0;
			for (Iterator<Byte> it = key.iterator(); it.hasNext();) {
				Byte type =  it.next();
				String name= btnMap.get(type);
				XButton button = createButton("res/img01/common_anniu_biaoti_0.png","res/img01/common_anniu_biaoti_1.png");
				_group.addButton(button);
				// The type byte stored here is what updateSlider passes to
				// getExchangeItemListByType.
				button.setTag(type);
				button.setTextColor(0xff2f1f00);
				button.setTextSize(12);
				button.setText(name);
				_buttonLay.addChild(button);
				button.setX(0);
				// Tabs stack 34 px apart in the map's iteration order, and select(0) below picks
				// the first of them.
				button.setY(i * 34);
				i++;
			}
			_group.select(0);
		}
	}
	public void initSlider(){
		addChild((_slider = createSlider()).setX(122).setY(33).setWidth(448 - 16).setHeight(375 - 15));
		addChild((_pageIndicator = createPageIndicator("res/img01/common_nr_yedian_1.png","res/img01/common_nr_yedian_0.png")).connect(_slider).setY(345));
	}

	public void updateSlider( boolean pageCur) {
		XButton selBtn = _group.getSelectedButton();
		Byte exChangeType = selBtn.getTag(Byte.class);
		ExchangeMgr eMgr = GameModelMgr.get(ExchangeMgr.class);
		List<ExchangeItemInfo> exchangeList = eMgr.getExchangeItemListByType(exChangeType);
		if (exchangeList==null) {
			toast("列表为空");
		}else {
			// Taken before the rebuild so that an Nty refresh can return to the same page.
			int index = _slider.getCurrentIndex();
			int roleTotalNum = exchangeList.size();
			// Rounds up to at least one page: 13 offers give 12 / 6 + 1 = 3 pages, and 0 offers
			// give -1 / 6 + 1 = 1 page, because Java division truncates toward zero.
			int page = (roleTotalNum - 1) / PAGE_NUM + 1;

			boolean isFirst = false;
			// An empty slider, as on first use or after onChange clears it, gets a new panel array
			// sized to this page count; otherwise the existing panels are reused.
			if (_slider.getChildCount() == 0) {
				isFirst = true;

				items = new ExchangeItemPanel[page];
				for (int i = 0; i < page; i++) {
					items[i] = new ExchangeItemPanel(this);
				}
			}

			int i = 0;
			int j = 0;
			for (i = 0; i < page; i++) {
				final List<ExchangeItemInfo> pageExchangeList = new ArrayList<ExchangeItemInfo>();
				for (j = 0; j < PAGE_NUM; j++) {
					// Page i takes offers i*6 to i*6+5 that are below the total; with 13 offers,
					// page 2 gets only offer 12.
					if ((i * PAGE_NUM + j) < roleTotalNum) {
						pageExchangeList.add(exchangeList.get(i * PAGE_NUM + j));
					}
				}
				items[i].removeAllChildren();
				items[i].update(pageExchangeList);
				items[i].setWidth(449);
				items[i].setHeight(360);
				items[i].setX(9);
				items[i].setY(7);
			}
			
			// pageCur restores the earlier page without animation, while a tab change starts at
			// page 0.
			if (pageCur) {
				_slider.slideTo(index, false);
			}else {
				_slider.slideTo(0, false);
			}
			
			// New panels are added to the slider only here, and then the indicator is centred
			// horizontally on the slider using its measured width.
			if (isFirst) {
				for (i = 0; i<page; i++) {
					_slider.addChild(items[i]);
				}
	
				_pageIndicator.measureSize().setX(_slider.getX()
						+ (_slider.getWidth() - _pageIndicator.getWidth()) / 2);
			}
		}
		
	}

	@Override
	public void onChange(XButtonGroup src, int oldIndex, int newIndex) {
		// Clearing the slider makes updateSlider build a new panel array for the new tab's page
		// count and start from page 0.
		_slider.removeAllChildren();
		updateSlider(false);
	}

}
