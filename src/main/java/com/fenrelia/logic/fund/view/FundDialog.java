/*
 * Opens the fund window and shows its rules. The shared MENU_CLICKED listener picks the starting
 * tab from FundMgr's purchase-open flag, stores it in FundMgr, sends the matching enter request
 * and shows this dialog. The constructor builds a FundView, which reads that stored tab. The help
 * button builds a rules text from FundMgr's times and gold limits.
 */
package com.fenrelia.logic.fund.view;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.panel.P1_3;
import com.fenrelia.logic.fund.model.FundMgr;
import com.fenrelia.logic.fund.model.packet.EnterFundBuyReq;
import com.fenrelia.logic.fund.model.packet.EnterFundHadBuyReq;
import com.fenrelia.logic.prompt.model.PromptMgr;

import java.util.Calendar;

public class FundDialog extends P1_3
{
	
	public static final XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener()
	{
		@Override
		public void onClick(XSprite source) {
			FundMgr fMgr = GameModelMgr.get(FundMgr.class);
			fMgr.setIsCircle(false);
			if (fMgr.getIsOpenBuy()) {
				// FundView reads this index in its constructor, so it is set before the dialog is
				// shown; tab 1 is the buy panel.
				fMgr.setTabIndex(1);
				EnterFundBuyReq req = new EnterFundBuyReq();
				ServiceMgr.getCommunicator().send(11407, req);
				ServiceMgr.getRenderer().showDialog(
				FundDialog.class, true);
			} else {
				fMgr.setTabIndex(0);
				EnterFundHadBuyReq req = new EnterFundHadBuyReq();
				ServiceMgr.getCommunicator().send(11401, req);
				ServiceMgr.getRenderer().showDialog(
				FundDialog.class, true);
			}
		}
	};	

	public FundDialog(XWindow parent) {
		// Passes a fixed size of 628 by 462 to the parent constructor, then places the dialog at
		// 87, 7.
		super(parent, 628, 462);
		FundView view = new FundView(this);
		addChild(view);
		initHelpButton();
		this.setX(87);
		this.setY(7);
	}
	private void initHelpButton()
	{
		XButton helpButton = createButton("res/img01/common_anniu_wehao.png");
		this.addChild(helpButton);
		helpButton.setX(547);
		helpButton.setY(0);
		helpButton.setShrinkOnClick(true);
		helpButton.setClickListener(new XSprite.ClickListener() {
			
			@Override
			public void onClick(XSprite source) {
				FundMgr fmg = GameModelMgr.get(FundMgr.class);
				Calendar tempCal = Calendar.getInstance();
				// Start of the purchase window in seconds: end time plus one, minus the fresh
				// time. For example, end 1000, fresh 400 and duration 600 give start 601 and end
				// 1201.
				int time = fmg.getEndGetTime() + 1 - fmg.getFreshTime();
				tempCal.setTimeInMillis(time * 1000L);
				// Calendar.MONTH counts from zero, hence the +1; Calendar.getInstance uses the
				// default time zone, so the shown day depends on it.
				int startMonth = tempCal.get(Calendar.MONTH) + 1;
				int startDay = tempCal.get(Calendar.DAY_OF_MONTH);
				time = time + fmg.getDuration();
				tempCal.setTimeInMillis(time * 1000L);
				int endMonth = tempCal.get(Calendar.MONTH) + 1;
				int endDay = tempCal.get(Calendar.DAY_OF_MONTH);
				
				time = fmg.getEndGetTime() + 1;
				tempCal.setTimeInMillis(time * 1000L);
				time = time + fmg.getDuration();
				tempCal.setTimeInMillis(time * 1000L);
				// The total cap shown is the can-buy maximum plus the gold already bought; for
				// example, 5000 + 2000 gives 7000.
				int sum = fmg.getCanBuyMaxGold() + fmg.getHadBuyGold();
				GameModelMgr.get(PromptMgr.class).showRule(
						"1.基金购买日期：\n" +
						"    "+ startMonth +"月"+ startDay + "日-" + endMonth + "月"+ endDay + "日" +"\n\n" +
						"2.每次购买基金金额有限制，即单次购买额度不低于" +  fmg.getCanBuyMinGold()
						+"，活动期间购买总额不超过" +  sum + "。" +"\n\n" +
						"3.基金分多次返还给玩家，购买成功可以立即领取第一次，其他期次依据周期领取。\n\n" +
						"4.玩家在购买后未手动领取的额度，系统会在基金下架时返还给玩家。\n"
						);
				return;
			}
		});
	}
}
