/*
 * Shows the player's fund orders as a scrollable table: a fixed row of five column titles, then
 * one FundOrderItem per order from FundMgr, in 33-pixel rows over alternating stripes. The
 * constructor draws the background and titles and creates the scroller once. Each FUND_MINE_INFO
 * event runs updateScroller, which empties the scroller, builds a fresh row sprite from the
 * current order list and puts it in the scroller. Clicking a row marks it chosen and shows its
 * highlight, and clears the mark on any other chosen row in Items.
 */
package com.fenrelia.logic.fund.view.component;

import android.graphics.Point;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.fund.model.FundEvent;
import com.fenrelia.logic.fund.model.FundMgr;
import com.fenrelia.logic.fund.model.structure.FundOrderInfo;

import java.util.ArrayList;
import java.util.List;

public class FundOrderPanel extends XSprite{

	static final Logger LOG = LoggerFactory.get(FundOrderPanel.class);
	/**
	 * Title positions for the header; index i pairs with titleName[i], so both arrays must keep
	 * the same length and order.
	 */
	private final Point[] TITLE_POINT = 
	{
		new Point(75,216),
		new Point(188,216),
		new Point(311,216),
		new Point(419,216),
		new Point(530,216),
	};

	private static String[] titleName = { "购买金额", "购买日期", "下次领取", "可领额度","操作" };
	/**
	 * Copy of FundMgr's order list, refilled by updateOrderInfo; Items holds the row views that
	 * each click listener scans so one chosen row is marked at a time.
	 */
	private List<FundOrderInfo> fundOrderInfo= new ArrayList<FundOrderInfo>();
	private List<FundOrderItem> Items = new ArrayList<FundOrderItem>();
	private XScroller mScroller;
	private XSprite mPanel;
	
	public FundOrderPanel(XSprite creator) {
		super(creator);
		
		initBg();
		initScroller();
		listenToDialog();
	}

	public void initBg()
	{
		addChild(createPanel(25, 602,205).setX(13).setY(207));
		initTitleBg();
	}
	
	public void updateOrderInfo()
	{
		fundOrderInfo.clear();
		FundMgr fMgr = GameModelMgr.get(FundMgr.class);
		fundOrderInfo.addAll(fMgr.getFundOrderInfo());
		
		mPanel = createSprite();
		int m = fundOrderInfo.size();
		// Pads the striped background to at least six rows so the table looks full when there are
		// few orders; e.g. two orders give m = 6 and stripes at j = 1, 3, 5, i.e. y = 33, 99, 165.
		if ( m < 6 )
			m = 6;
		for(int j = 0; j < m; j++)
		{
			if ( j % 2 == 1 )
			{
				mPanel.addChild(createMask(0xfffdee00, 602, 33).setAlpha(0.14f).setX(0).setY(j * 33));
			}
		}
		
		
		for(int i  = 0; i < fundOrderInfo.size(); i++){
			final FundOrderItem item = new FundOrderItem(this);
			item.updateItem(fundOrderInfo.get(i),i);
			item.mMainPanel.setClickable(true);
			item.mMainPanel.setClickListener(new ClickListener() {
				
				@Override
				public void onClick(XSprite src) {
					for ( int j = 0; j < Items.size(); j ++)
					{
						if ( Items.get(j) != item && Items.get(j).isChoose)
						{
							Items.get(j).isChoose = false;
							Items.get(j).mPanel.setVisible(false);
						}
						if ( Items.get(j) == item )
						{
							Items.get(j).isChoose = true;
							Items.get(j).mPanel.setVisible(true);
						}
							
						
					}
					
				}
			});
			Items.add(item);
			mPanel.addChild(item.setX(0).setY(i * 33));
		}
	}
	
	public void updateScroller()
	{
		// Clearing first keeps the previous row sprite from stacking under the new one that
		// updateOrderInfo builds into mPanel.
		mScroller.removeAllChildren();
		updateOrderInfo();
		mScroller.addChild(mPanel);
		initUpDown();
	}
	
	public void initTitleBg()
	{
		for(int i = 0; i < TITLE_POINT.length; i++){
			addChild(createText()
					.setText(titleName[i])
					.setBorderColor(0xffad4d07).setBorderWidth(1)
					.setTextSize(15).setTextColor(0xfffdee00)
					.setX(TITLE_POINT[i].x).setY(TITLE_POINT[i].y));
		}
		addChild(createImage("res/img01/common_nr_jintiaobian.png")
				.scaleWidth(586)
				.setX(30).setY(243));
	}
	
	public void initScroller(){
		mScroller = createScroller(601,160);
		addChild(mScroller.setX(13).setY(245));
	}
	
	/**
	 * 绘制上下翻页
	 */
	public void initUpDown()
	{
		addChild(createImage("res/img01/common_nr_fanyejiantou.png")
				.setX(294).setY(242));
		addChild(createImage("res/img01/common_nr_fanyejiantou.png")
				.rotate(180)
				.setX(294).setY(403));
	}
	
	private void listenToDialog(){
		listenTo(FundEvent.FUND_MINE_INFO, new GameObserver<Void>() {
			public void update(GameObservable src, Void msg) {
				updateScroller();
			}
		});
	}
}
