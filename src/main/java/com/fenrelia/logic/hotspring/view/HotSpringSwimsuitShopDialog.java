/*
 * Shows the swimsuit shop as slider pages of three items, built from HotSpringMgr's swimsuit list
 * when OPEN_SWIMSUIT_SHOP fires. Every page receives the same animation paths and positions
 * prepared in initData. The dialog closes from its close button or on CLOSE_HOT_SPRING or
 * CLOSE_SWIMSUIT_SHOP.
 */
package com.fenrelia.logic.hotspring.view;

import android.graphics.Point;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSlider;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.hotspring.model.HotSpringEvent;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.logic.hotspring.model.structure.HotSpringSwimsuitInfo;
import com.fenrelia.logic.hotspring.view.component.PageSwimsuitItems;

import java.util.ArrayList;
import java.util.List;

public class HotSpringSwimsuitShopDialog extends XDialog{

	public HotSpringSwimsuitShopDialog(XWindow parent) {
		super(parent);
		//初始化数据
		initData();
		//背景面板
		initPanel();
		//关闭按钮
		initCloseBtn();
		//滑动条
		initSlider();
		
		centerToWindow();
		
		listenToShowAllSwimsuit();
		listenToClose();
	}
	private XSlider m_slider;
	private XPageIndicator m_pageIndicator;
	
	/**
	 * Items per page; it also sizes the animation path and position arrays, so their length
	 * matches a full page.
	 */
	private static final int PAGE_SWIMSUIT_NUM = 3;
	private String[] m_jtaPath;
	private Point[] m_jtaIndex;
	
	/**
	 * Parallel arrays: entry i pairs an animation file with a point, x rising from left to right,
	 * and both arrays are handed whole to every page.
	 */
	private void initData(){
		//jta动画及其位置
		m_jtaPath = new String[PAGE_SWIMSUIT_NUM];
		m_jtaPath[0] = "res/ani1/zhotspring_nanling.jta";
		m_jtaPath[1] = "res/ani1/zhotspring_nvling.jta";
		m_jtaPath[2] = "res/ani1/zhotspring_yazi.jta";
		m_jtaIndex = new Point[PAGE_SWIMSUIT_NUM];
		m_jtaIndex[0] = new Point(102,167);
		m_jtaIndex[1] = new Point(316,169);
		m_jtaIndex[2] = new Point(538,164);
	}
	
	private void initPanel(){
		//背景—2层
		addChild(createPanel(27, 711, 416));
		addChild(createPanel(24, 667, 372).setX(22).setY(30));
		//经验宝宝 标题
		addChild(createImage("res/img02/hotspring_biaoti_jingyanbaobao.png").setX(317).setY(13));
	
	}

	private void initCloseBtn(){
		XSprite.ClickListener click = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite src) {
				close();
			}
		};
		XButton closeBtn = createButton("res/img01/common_nr_guanbi.png");
		closeBtn.setClickListener(click).setShrinkOnClick(true).setX(665).setY(5);
		addChild(closeBtn);
	}
	
	private void initSlider(){
		m_slider = createSlider();
		addChild(m_slider.setX(32).setY(42));
		m_pageIndicator = createPageIndicator("res/img01/common_nr_yedian_1.png", "res/img01/common_nr_yedian_0.png");
		addChild(m_pageIndicator.connect(m_slider));
	}
	
	private void showAllSwimsuit(){
		// Old pages are removed first so reopening the shop does not add them twice.
		m_slider.removeAllChildren();
		m_pageIndicator.removeAllChildren();
		
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		HotSpringSwimsuitInfo[] swimsuitInfos = mgr.getAllSwimsuitInfo();
		int swimsuitNum = swimsuitInfos.length;
		// Rounds up: 7 items give (6 / 3) + 1 = 3 pages holding 3, 3 and 1. An empty list still
		// yields one empty page.
		int page = (swimsuitNum - 1) / PAGE_SWIMSUIT_NUM + 1;
		
		for(int i = 0; i < page; i++){
			List<HotSpringSwimsuitInfo> items = new ArrayList<HotSpringSwimsuitInfo>();
			// The second condition stops the last page at the end of the array.
			for(int j = 0; j < PAGE_SWIMSUIT_NUM && i * PAGE_SWIMSUIT_NUM + j < swimsuitNum; j++){
				items.add(swimsuitInfos[i * PAGE_SWIMSUIT_NUM + j]);
			}
			PageSwimsuitItems pageItems = new PageSwimsuitItems(this);
			pageItems.updatePageSwimsuitInfo(items,m_jtaPath,m_jtaIndex);
			
			m_slider.addChild(pageItems);
		}
		
		m_slider.slideTo(0, false);
		// The indicator is positioned but left hidden.
		m_pageIndicator.measureSize().centerXTo(m_slider).setY(300).setVisible(false);
	}
	
	private void listenToShowAllSwimsuit(){
		this.listenTo(HotSpringEvent.OPEN_SWIMSUIT_SHOP, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				showAllSwimsuit();
			}
		});
	}
	
	private void listenToClose(){
		this.listenTo(HotSpringEvent.CLOSE_HOT_SPRING, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				close();
			}
		});
		this.listenTo(HotSpringEvent.CLOSE_SWIMSUIT_SHOP, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				close();
			}
		});
	}
}
