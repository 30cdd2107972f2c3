/*
 * Renders one purchased fund order as a row: gold amount, purchase date, next and current tier
 * amounts, and either a claimed mark or a claim button. The claim button sends the order id to the
 * server. updateItem rebuilds the whole row on each call, and a null order leaves the row empty.
 */
package com.fenrelia.logic.fund.view.component;

import android.graphics.Point;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.fund.model.packet.GetFundAwardReq;
import com.fenrelia.logic.fund.model.structure.FundOrderInfo;

import java.util.Calendar;

public class FundOrderItem extends XSprite{
	static final Logger LOG = LoggerFactory.get(FundOrderItem.class);
	private final Point[] ORDER_POINT=
		{new Point(40,47),new Point(154,47),new Point(276,47),new Point(386,47),new Point(513,32)};
	public XSprite mPanel;
	public XSprite mMainPanel;
	/**
	 * Controls whether mPanel is visible. initBg resets it to false, so every rebuild starts
	 * unselected.
	 */
	public boolean isChoose;
	public FundOrderItem(XSprite p) {
		super(p);
	}
	/**
	 * Creates the 602 by 33 row area and a hidden highlight frame. It is called from updateItem
	 * after the children are cleared.
	 */
	public void initBg(final FundOrderInfo info){
		mMainPanel=this.createSprite();
		mMainPanel.setWidth(602).setHeight(33);
		addChild(mMainPanel);
		isChoose=false;
		mPanel=this.createImage("res/img02/fund_nr_kuangbian.png");
		mPanel.setVisible(isChoose).scaleHeight(33).scaleWidth(588).setX(7);
		addChild(mPanel);
		
	}
	public void updateItem(final FundOrderInfo fundOrderItem ,int i){
		// Clearing first makes repeated calls replace the row instead of stacking children. With
		// null the row stays empty.
		removeAllChildren();
		if(fundOrderItem==null)
			return;
		initBg(fundOrderItem);
		//元宝id图标
		addChild(this.createImage("res/img01/common_nr_yuanbao_1.png").setX(18).setY(7));
		//元宝数量
		addChild(this.createText().setTextSize(14).setTextColor(0xff63b0ff).
				setText(fundOrderItem.orderGold+"元宝").setWidth(102).setX(ORDER_POINT[0].x).setY(7));
		//购买时间
		java.util.Calendar c=java.util.Calendar.getInstance();
		// orderDate is in seconds. Multiplying by 1000L gives milliseconds using long arithmetic.
		c.setTimeInMillis(fundOrderItem.orderDate*1000L);
		int month=c.get(Calendar.MONTH)+1;
		int day=c.get(Calendar.DAY_OF_MONTH);
		String time=month+"月"+day+"日";
		addChild(this.createText().setTextSize(14).setTextColor(0xff63b0ff).
				setText(""+time).setWidth(102).setX(ORDER_POINT[1].x).setY(7));
		//下一档
    	int nextGold=fundOrderItem.nextGoldNum;
    	String mes=nextGold+"元宝";
    	// A next tier of 0 is shown as a dash placeholder instead of an amount.
    	if(nextGold==0)
    		mes="--";
		addChild(this.createText().setTextSize(14).setTextColor(0xff63b0ff).
				setText(""+mes).setWidth(102).setX(ORDER_POINT[2].x).setY(7));
		//当前档
		addChild(this.createText().setTextSize(14).setTextColor(0xff63b0ff).
				setText(""+fundOrderItem.currentGoldNum+"元宝").setWidth(102).setX(ORDER_POINT[3].x).setY(7));
		//是否可领
			if(fundOrderItem.isHadGet){
				// An order that is already claimed shows an image in the last column instead of
				// the claim button.
				addChild(this.createImage("res/img01/common_nr_yilingqu.png").
						scaleX(0.7f, 0).scaleY(0.7f, 0).setX(ORDER_POINT[4].x-10).setY(0));
			}else{
				// The listener captures this row's order, so each button requests the award for
				// its own orderId.
				XSprite.ClickListener getClick=new XSprite.ClickListener(){
					@Override
					public void onClick(XSprite xSprite) {
						GetFundAwardReq req=new GetFundAwardReq();
						req.orderId=fundOrderItem.orderId;
						ServiceMgr.getCommunicator().send(11403, req);
				}};
				addChild(this.createButton("res/img01/common_naniu_sousuo.png").setText("可领取").
						setTextColor(0xffffffff).setTextSize(13).setBorderWidth(1).setBorderColor(0xff003d28).
						setClickListener(getClick).setEnabled(true).setShrinkOnClick(true).setX(ORDER_POINT[4].x-5).setY(4));
		}
	}


}
