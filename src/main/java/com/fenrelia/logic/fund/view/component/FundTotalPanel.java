/*
 * Sums all of the player's fund orders into gold, copper and lingqi totals and shows them as a
 * table, with a claim-all button and the fund purchase deadline. updateData zeroes the static
 * counters and re-sums them from FundMgr's order list. The init* drawing methods then read those
 * counters to put text into mPanel, so they must run after the sums. mPanel is created once by
 * initBg in the constructor and emptied at the start of each updateData, which runs on every
 * FUND_MINE_INFO event. Because the counters are static, all instances of this panel share one set
 * of totals.
 */
package com.fenrelia.logic.fund.view.component;

import android.graphics.Point;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.fund.model.FundEvent;
import com.fenrelia.logic.fund.model.FundMgr;
import com.fenrelia.logic.fund.model.packet.GetAllFundAwardReq;
import com.fenrelia.logic.fund.model.structure.FundOrderInfo;

import java.util.Calendar;
import java.util.List;

public class FundTotalPanel extends XSprite{

	static final Logger LOG = LoggerFactory.get(FundTotalPanel.class);
	/**
	 * Column anchors for the value cells: index 0 is bought gold, 1 total claimable, 2 already
	 * claimed, 3 remaining (claimable minus claimed), 4 claimable now; the copper and lingqi rows
	 * reuse columns 1 to 4, shifted 27 and 54 pixels down.
	 */
	private final Point[] TOTAL_POINT = 
	{
		new Point(110,93),
		new Point(211,93),
		new Point(318,93),
		new Point(417,93),
		new Point(524,93),
	};
	/**
	 * 统计总共金币的情况
	 */
	private static int m_goldBuy;//总共购买钱
	private static int m_goldCanGet;//总共可以领取的
	private static int m_goldHadGet;//总共已经领的
	private static int m_goldNowGet;//还没领的
	
	/**
	 * 总共铜钱的情况
	 */
	private static int m_copperCanGet;
	private static int m_copperHadGet;
	private static int m_copperNowGet;
	
	/**
	 * 总共灵气的情况
	 */
	private static int m_lingqiCanGet;
	private static int m_lingqiHadGet;
	private static int m_lingqiNowGet;
	public XSprite mPanel;
	
	public FundTotalPanel(XSprite creator) {
		super(creator);
		
		initBg();
		
		listenToPanel();
	}
	
	/**
	 * Needs mPanel from initBg; the constructor calls initBg before registering the listener that
	 * triggers this method.
	 */
	public void updateData()
	{
		// Emptying mPanel drops the value cells, button and date from the previous update; the
		// fixed labels and icons are children of this sprite, not mPanel, so they stay.
		mPanel.removeAllChildren();
		FundMgr fMgr = GameModelMgr.get(FundMgr.class);
		List<FundOrderInfo> fundOrderInfo = fMgr.getFundOrderInfo();
		
		m_goldBuy = 0;
		m_goldCanGet = 0;
		m_goldHadGet = 0;
		m_goldNowGet = 0;
		
		m_copperCanGet = 0;
		m_copperHadGet = 0;
		m_copperNowGet = 0;
		
		m_lingqiCanGet = 0;
		m_lingqiHadGet = 0;
		m_lingqiNowGet = 0;
		for(int i = 0; i < fundOrderInfo.size();i++){
			m_goldBuy += fundOrderInfo.get(i).orderGold;
			m_goldHadGet += fundOrderInfo.get(i).hadGetTotalGold;
			m_copperHadGet += fundOrderInfo.get(i).hadGetTotalCopper;
			m_lingqiHadGet += fundOrderInfo.get(i).hadGetTotalLingqi;
			
			m_goldCanGet += fundOrderInfo.get(i).totalCanGetGold;
			m_copperCanGet += fundOrderInfo.get(i).totalCanGetCopper;
			m_lingqiCanGet += fundOrderInfo.get(i).totalCanGetLingqi;
			// Amounts available now count only orders whose isHadGet is false; e.g. two orders
			// with currentGoldNum 50 and 30, where the second has isHadGet set, give m_goldNowGet
			// = 50.
			if(fundOrderInfo.get(i).isHadGet){
				m_goldNowGet += 0;
				m_copperNowGet += 0;
				m_lingqiNowGet +=0;
			}else{
				m_goldNowGet += fundOrderInfo.get(i).currentGoldNum;
				m_copperNowGet += fundOrderInfo.get(i).currentCopperNum;
				m_lingqiNowGet += fundOrderInfo.get(i).currentLingqiNum;
			}
		}
		
		initTotalGold();
		initTotalCopper();
		initTotalLingqi();
		initGetAwardButton();
		initOpenDate();
		
	}
	
	public void initOpenDate()
	{
		FundMgr fMgr = GameModelMgr.get(FundMgr.class);
		
		Calendar now = Calendar.getInstance();
		// Deadline in epoch seconds, derived from FundMgr's end-get time, fresh time and duration;
		// multiplying by 1000L widens to long before the millisecond conversion, and
		// Calendar.MONTH is zero-based, so one is added.
		int nowStartTime =  fMgr.getEndGetTime() +  1 - fMgr.getFreshTime() + fMgr.getDuration();
		now.setTimeInMillis(nowStartTime * 1000L);
		now.setTimeInMillis(nowStartTime * 1000L);
		int month = now.get(Calendar.MONTH) + 1;
		int day = now.get(Calendar.DAY_OF_MONTH);
		
		String str = "基金购买截止时间" + month + "月" +day + "日";
		mPanel.addChild(createText().setText(str)
				.setTextColor(0xff5de5a7)
				.setTextSize(13)
				.setX(23).setY(427));
	}
	
	public void initBg()
	{
		addChild(createPanel(24,615,430).setX(7).setY(30));
		
		addChild(createImage("res/img02/fund_biaoti.png")
				.setWidth(586).setHeight(43)
				.setX(13).setY(33));
		
		addChild(createImage("res/img01/common_nr_yuanbao_1.png")
				.setX(25).setY(94));
		addChild(createText().setText("元宝")
				.setTextColor(0xfff79d00)
				.setTextSize(16)
				.setX(50).setY(91));
		
		addChild(createImage("res/img01/common_nr_tongqian.png")
				.setX(27).setY(119));
		addChild(createText().setText("铜钱")
				.setTextColor(0xfff79d00)
				.setTextSize(16)
				.setX(50).setY(115));
		
		addChild(createImage("res/img01/common_nr_lingqi.png")
				.setX(20).setY(140));
		addChild(createText().setText("灵气")
				.setTextColor(0xfff79d00)
				.setTextSize(16)
				.setX(50).setY(146));
		
		addChild(createImage("res/img02/fund_jijinqingdan.png")
				.setX(242).setY(174));
		
		mPanel = createSprite();
		addChild(mPanel);
		
	}
	
	public static String getStr(int num)
	{
		String str;
		// Zero prints as "--" so empty cells stand out; any other value, including a negative one,
		// prints as its digits, e.g. 200 gives "200".
		if ( num == 0 )
			str = "--";
		else
			str = "" + num;
		return str;
	}
	
	/**
	 * 绘制金币的数值
	 */
	public void initTotalGold()
	{
		//buy
		
		mPanel.addChild(createText().setTextSize(16)
				.setTextColor(-1)
				.setText("" + m_goldBuy)
				.setWidth(51)
				.setX(TOTAL_POINT[0].x).setY(TOTAL_POINT[0].y));
		//can
		mPanel.addChild(createText().setTextSize(16)
				.setTextColor(-1)
				.setText( "" + m_goldCanGet)
				.setWidth(51)
				.setX(TOTAL_POINT[1].x).setY(TOTAL_POINT[1].y));
		//had
		mPanel.addChild(createText().setTextSize(16)
				.setTextColor(-1)
				.setText("" + m_goldHadGet)
				.setWidth(51)
				.setX(TOTAL_POINT[2].x).setY(TOTAL_POINT[2].y));
		//next
		String str = getStr(m_goldCanGet - m_goldHadGet);
		// Remaining is claimable minus claimed, e.g. 300 and 100 give "200"; equal sums show "--".
		mPanel.addChild(createText().setTextSize(16)
				.setTextColor(-1)
				.setText(str)
				.setWidth(51)
				.setX(TOTAL_POINT[3].x).setY(TOTAL_POINT[3].y));
		//next can
		str = getStr(m_goldNowGet);
		mPanel.addChild(createText().setTextSize(16)
				.setTextColor(-1)
				.setText(str)
				.setWidth(51)
				.setX(TOTAL_POINT[4].x).setY(TOTAL_POINT[4].y));
	}
	
	/**
	 * 绘制铜钱的数值
	 */
	public void initTotalCopper()
	{
		//can
		mPanel.addChild(createText().setTextSize(16)
				.setTextColor(-1)
				.setText( "" + m_copperCanGet)
				.setWidth(51)
				.setX(TOTAL_POINT[1].x).setY(TOTAL_POINT[1].y + 27));
		//had
		mPanel.addChild(createText().setTextSize(16)
				.setTextColor(-1)
				.setText("" + m_copperHadGet)
				.setWidth(51)
				.setX(TOTAL_POINT[2].x).setY(TOTAL_POINT[2].y  + 27));
		//next
		String str = getStr(m_copperCanGet - m_copperHadGet);
		// The copper row uses the gold row's layout one 27-pixel line lower; it has no
		// bought-amount cell, so column 0 stays empty.
		mPanel.addChild(createText().setTextSize(16)
				.setTextColor(-1)
				.setText(str)
				.setWidth(51)
				.setX(TOTAL_POINT[3].x).setY(TOTAL_POINT[3].y  + 27));
		//next can
		str = getStr(m_copperNowGet);
		mPanel.addChild(createText().setTextSize(16)
				.setTextColor(-1)
				.setText(str)
				.setWidth(51)
				.setX(TOTAL_POINT[4].x).setY(TOTAL_POINT[4].y  + 27));
	}
	
	/**
	 * 绘制灵气的数值
	 */
	public void initTotalLingqi()
	{
		//can
		mPanel.addChild(createText().setTextSize(16)
				.setTextColor(-1)
				.setText( "" + m_lingqiCanGet)
				.setWidth(51)
				.setX(TOTAL_POINT[1].x).setY(TOTAL_POINT[1].y  + 54));
		//had
		mPanel.addChild(createText().setTextSize(16)
				.setTextColor(-1)
				.setText("" + m_lingqiHadGet)
				.setWidth(51)
				.setX(TOTAL_POINT[2].x).setY(TOTAL_POINT[2].y  + 54));
		//next
		String str = getStr(m_lingqiCanGet - m_lingqiHadGet);
		// The lingqi row sits 54 pixels below the gold row and also has no bought-amount cell.
		mPanel.addChild(createText().setTextSize(16)
				.setTextColor(-1)
				.setText(str)
				.setWidth(51)
				.setX(TOTAL_POINT[3].x).setY(TOTAL_POINT[3].y + 54));
		//next can
		str = getStr(m_lingqiNowGet);
		mPanel.addChild(createText().setTextSize(16)
				.setTextColor(-1)
				.setText(str)
				.setWidth(51)
				.setX(TOTAL_POINT[4].x).setY(TOTAL_POINT[4].y  + 54));
	}
	
	public void initGetAwardButton()
	{
		 ClickListener GetClick = new ClickListener(){

			@Override
			public void onClick(XSprite src) {
				GetAllFundAwardReq req = new GetAllFundAwardReq();
				// Sends the claim-all request through the communicator under code 11405; this
				// panel redraws only when a later FUND_MINE_INFO event arrives, not on the click
				// itself.
				ServiceMgr.getCommunicator().send(11405, req);
				
			}
			 
		 };
		 // The enabled state depends on gold alone: the button is disabled when no gold is
		 // claimable now, even if copper or lingqi amounts are pending.
		 if(m_goldNowGet == 0){
			mPanel.addChild(createButton("res/img01/common_nr_anniu_huang_da.png")
					.setText("全部领取")
					.setBorderColor(0xff843500).setBorderWidth(1)
					.setTextSize(15).setTextColor(-1)
					.setClickListener(GetClick)
					.setShrinkOnClick(true)
					.setEnabled(false)	
					.setX(267).setY(422));
		 }else{
			 mPanel.addChild(createButton("res/img01/common_nr_anniu_huang_da.png")
						.setText("全部领取")
						.setBorderColor(0xff843500).setBorderWidth(1)
						.setTextSize(15).setTextColor(-1)
						.setClickListener(GetClick)
						.setShrinkOnClick(true)	
						.setEnabled(true)
						.setX(267).setY(422));
		 }
	}
	
	private void listenToPanel(){
		// Each FUND_MINE_INFO event recomputes the totals and redraws every value cell.
		listenTo(FundEvent.FUND_MINE_INFO, new GameObserver<Void>() {
			public void update(GameObservable src, Void msg) {
				updateData();
			}
		});
	}
	
	
	
}
