/*
 * Builds the mall dialog: one tab per shop, a paged slider of item cells with a page indicator,
 * and a currency panel. MENU_CLICKED opens it, starts a wait and sends the shop request; when
 * MallEvent.MALL_NTY fires, the tabs are rebuilt from MallModelMgr and the wait ends. Selecting a
 * tab records it in the model and refreshes the pages and currency, while RoleEvent.MONEY_CHANGED
 * refreshes the currency alone.
 */
package com.fenrelia.logic.mall.view_v2;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XButtonGroup;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mall.model.MallEvent;
import com.fenrelia.logic.mall.model.MallModelMgr;
import com.fenrelia.logic.mall.model.structrue.ItemCell;
import com.fenrelia.logic.mall.model.structrue.ShopItem;
import com.fenrelia.logic.mall.view_v2.component.MallPanel;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.logic.role.model.RoleMgr;

import java.util.ArrayList;
import java.util.List;

public class MallView extends XDialog{
	static final Logger LOG = LoggerFactory.get(MallView.class);
	/**
	 * Order matters: initBg creates mMoneyPanel before updateMoney uses it, and initSlide creates
	 * the slider and indicator before a MALL_NTY update can fill them.
	 */
	public MallView(XWindow window) {
		super(window);
		initBg();
		updateMoney();
        initSlide();
        listenToMall();
        listenToMoney();
	}

	public final static ClickListener MENU_CLICKED = new ClickListener(){
		@Override
		public void onClick(XSprite p){
			ServiceMgr.getRenderer().showDialog(MallView.class, true).waitBegin();
			ServiceMgr.getCommunicator().send(0x0E75);
		}
	};
	
	
	private final static int GRID_NUM = 8;
	/**
	 * HEAD and NAME are indexed by currency code 0 copper, 1 gold, 2 honor, the order
	 * MallModelMgr.getMoneyType uses.
	 */
	public final static String [] HEAD = {"res/img03/mall_tubiao_tongqian.png","res/img03/mall_tubiao_yuanbao.png","res/img01/common_tubiao_rongyu.png"};
	public final static String [] NAME = {"铜钱","元宝","荣誉"};
	private XSprite mMoneyPanel;
	public void updateMoney()
	{
		MallModelMgr mMgr = GameModelMgr.get(MallModelMgr.class);
		// The selected tab doubles as the currency index; tabs 3 and above fall back to gold, so
		// mSelect 4 shows index 1.
		int index = mSelect;
		if(index >= 3 ){
			index = 1;
		}
		mMoneyPanel.removeAllChildren();
		mMoneyPanel.addChild(createImage(HEAD[index]).setX(610).setY(407));
		mMoneyPanel.addChild(createText().setTextSize(13).setTextColor(0xFF000000).setText(NAME[index]).setX(638).setY(410));
		XText mText = createText();
		mText.setTextSize(13);
		mText.setTextColor(0xFFC86C00);
 		mText.setText("" + mMgr.getMoneyType(index));
		mMoneyPanel.addChild(mText.setX(669).setY(410));
	}
	
	public void initBg()
	{
		addChild(createPanel(1, 550, 390).setX(200).setY(47));
		addChild(createPanel(21, 550, 33).setX(200).setY(47));
		addChild(createPanel(2, 532, 351).setX(207).setY(78));
		addChild(createImage("res/img03/mall_biaoti_shangcheng.png").setX(208).setY(54));
		addChild(mMoneyPanel=createSprite());
		
		final ClickListener click = new ClickListener() {
			@Override
			public void onClick(XSprite p) {
				close();
			}
		};
		addChild(createButton("res/img01/common_nr_guanbi.png")
				.setShrinkOnClick(true)
				.setClickPadding(20, 30, 30, 5)
				.setClickListener(click)
				.setX(722).setY(47));
	}
	private int mSelect=0;
	private XButtonGroup mGroup;
	public void initBtnGroup(){
		MallModelMgr mallMgr = GameModelMgr.get(MallModelMgr.class);
		List<ShopItem> shopList = mallMgr.getShopList();
		if(shopList == null){
			toast("商城列表为空，请配置商城列表");
		}else{
			mGroup = new XButtonGroup();
			int len = shopList.size();
			for (int i = 0; i < len; i++) {				
				// Tab order follows the shop list; buttons sit 91 apart starting at x 256, so the
				// third lands at 438.
				XButton button = getButtonByType(shopList.get(i).shopName);
				mGroup.addButton(button);
				addChild(button.setX(91*i+256).setY(49));
			}
			mGroup.setChangeListener(new XButtonGroup.ChangeListener() {
				@Override
				public void onChange(XButtonGroup src, int oldIndex,
						int newIndex) {
					// Stores the tab in both the view and the model before refreshing, because
					// updateSlider and updateMoney read mSelect.
					mSelect = newIndex;
					MallModelMgr mMgr = GameModelMgr.get(MallModelMgr.class);
					mMgr.SetTab(newIndex);
					updateSlider();
					updateMoney();
				}
			});
			mGroup.select(0);
			updateSlider();
		}
	}
	
	// 翻页
	private XSlider mSlider;
	private XPageIndicator _pointPi;
	public void initSlide(){
		mSlider=createSlider();
        addChild(mSlider.setX(213).setY(78));
        
        addChild(createImage("res/img01/common_nr_renwu.png").setX(0).setY(26));
        
        addChild(_pointPi=createPageIndicator("res/img01/common_nr_yedian_1.png","res/img01/common_nr_yedian_0.png").connect( mSlider));
	}
	public void updateSlider(){
		mSlider.removeAllChildren();
		_pointPi.removeAllChildren();
		MallModelMgr mallMgr = GameModelMgr.get(MallModelMgr.class);
		// Tab i shows the shop whose id is i + 1, so tab 0 is STONE_PART; the same id is kept as
		// the model's shop type.
		mallMgr.setShopType((byte)(mSelect + 1));
		List<ItemCell> itemCellList = mallMgr.getItemCellsByType((byte)(mSelect + 1));
		
		if (itemCellList == null) {
			// With no such shop or no items, the slider and indicator stay cleared.
			return;
		}
		
		int roleTotalNum = itemCellList.size();
		// Ceiling division, and the list is never empty here: 17 cells give 16/8+1 = 3 pages of 8,
		// 8 and 1; 8 cells give one page.
		int page = (roleTotalNum-1)/GRID_NUM+1;

		for (int i = 0;i<page;i++){
			List<ItemCell> itemList = new ArrayList<ItemCell>();
			for (int j = 0; j < GRID_NUM; j++) {
				if(i*GRID_NUM + j < roleTotalNum){
					itemList.add(itemCellList.get(i*GRID_NUM +j));
				}
			}
			MallPanel bagPage = new MallPanel(this);
			bagPage.updateItemList(itemList);
			mSlider.addChild(bagPage);
		}
		
		// Returns to the first page and recentres the indicator under the slider after its pages
		// change.
		mSlider.slideTo(0, false);
		_pointPi.measureSize().centerXTo(mSlider).setY(410);
	}
	/**
	 * Builds a two-state tab button labelled with the given shop name; the name is only used as
	 * text.
	 */
	public XButton getButtonByType(String name){
		XButton btn = createButton("res/img01/common_biaoti_anniu_0.png", "res/img01/common_biaoti_anniu_1.png");
 		btn.setTextColor(0xFFE3DEA9,0xFFFFFFFF);
 		btn.setBorderWidth(1);
		btn.setBorderColor(0xFF183C19, 0xFF317228);
		btn.setTextSize(18);
		btn.setClickPadding(0, 30, 0,0);
		btn.setText(name);
		return btn;
	}
	public void updateMall(){
		initBtnGroup();
	}
	private void listenToMall() {
		listenTo(MallEvent.MALL_NTY, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				updateMall();
				// Rebuilds the tabs, which selects tab 0 and refills the pages, then ends the wait
				// opened by MENU_CLICKED.
				waitEnd();
			}
		});
	}
	
	private void listenToMoney() {
		listenTo(RoleEvent.MONEY_CHANGED, new GameObserver<RoleMgr>() {
			@Override
			public void update(GameObservable src, RoleMgr data) {
 				updateMoney();
			}
		});
	}
	
}
