/*
 * Lets the player pick a fund amount and send a purchase request. The edit box and the minus, plus
 * and max buttons all change the shared amount through updateEdit. updateEdit writes the amount to
 * FundMgr and posts FUND_BUY_INFO. That event redraws this panel's changing texts and buy button
 * inside mPanel, and it also makes the award table rebuild. The fixed parts are laid out once by
 * initBg and setGoldNum.
 */
package com.fenrelia.logic.fund.view.component;

import android.text.InputType;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XEdit;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.fund.model.FundEvent;
import com.fenrelia.logic.fund.model.FundMgr;
import com.fenrelia.logic.fund.model.packet.GetBuyFundReq;
import com.fenrelia.logic.vip.model.VipMgr;

import java.util.Calendar;

public class FundBuyPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(FundBuyPanel.class);
	private XSprite mPanel;
	private XEdit xEdit;
	/**
	 * Static, so the chosen amount and the cached cap are shared by every instance of this panel.
	 */
	private static int m_goldNum;
	private static int m_goldMax;

	/**
	 * initBg must run first because it creates mPanel, which the later updates fill. Here
	 * updatePanel is called only from the FUND_BUY_INFO listener.
	 */
	public FundBuyPanel(XSprite p) {
		super(p);
		initBg();
		setGoldNum();
		listenToDialog();
	}

	/**
	 * Only mPanel is cleared, so the labels, buttons and edit box added directly to this sprite
	 * stay in place.
	 */
	public void updatePanel() {
		mPanel.removeAllChildren();
		updateAllNum();
	}

	// 更新剩余时间等
	public void updateAllNum() {
		FundMgr fMgr = GameModelMgr.get(FundMgr.class);
		// 更新拥有金额
		mPanel.addChild(this.createText()
				.setText("" + fMgr.getOwnGold()).setTextSize(15)
				.setTextColor(0xffff921d).setX(433).setY(55));
		// 更新已购金额总
		mPanel.addChild(this.createText()
				.setText("" + fMgr.getHadBuyGold()).setTextSize(15)
				.setTextColor(0xffff921d).setX(317).setY(97));

		// The cap is cached for the max button. When the maximum is below the minimum no amount
		// can pass the range check, and a fixed notice replaces the range text.
		m_goldMax = fMgr.getCanBuyMaxGold();
		if (m_goldMax >= fMgr.getCanBuyMinGold())
			mPanel.addChild(this.createText()
					.setText(
							"(" + fMgr.getCanBuyMinGold() + "-"
									+ fMgr.getCanBuyMaxGold() + ")")
					.setTextSize(15).setTextColor(0xffff921d).setX(433)
					.setY(142));
		else
			mPanel.addChild(this.createText().setText("(不可再次购买)")
					.setTextSize(15).setTextColor(0xffff921d).setX(433)
					.setY(142));

		// 更新截至时间
		java.util.Calendar c = java.util.Calendar.getInstance();
		// FundMgr's times are in seconds. The sum stays an int and is multiplied by 1000L only
		// when passed to Calendar, so the millisecond value is computed as a long.
		int nowStartTime = fMgr.getEndGetTime() + 1 - fMgr.getFreshTime()
				+ fMgr.getDuration();
		c.setTimeInMillis(nowStartTime * 1000L);
		c.setTimeInMillis(nowStartTime * 1000L);
		// Calendar months start at 0, hence the + 1.
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		String str = "基金购买截止时间" + month + "月" + day + "日";
		mPanel.addChild(this.createText().setText(str)
				.setTextColor(0xff5de5a7).setTextSize(13).setX(23).setY(427));
		// The buy button's enabled state depends on the current amount, so it is rebuilt on every
		// refresh.
		initOthers();
	}

	public void initBg() {
		addChild(createPanel(24, 615, 430).setX(7).setY(30));
		addChild(this.createImage("res/img02/fund_jijin_tu.png").setWidth(176)
				.setHeight(113).setX(13).setY(45));
		addChild(this.createText().setText("基金类型").setTextSize(15)
				.setTextColor(0xffe6d67f).setX(206).setY(55));
		addChild(this.createText().setText("基金").setTextSize(15)
				.setTextColor(0xffff921d).setX(277).setY(55));
		addChild(this.createText().setText("拥有元宝").setTextSize(15)
				.setTextColor(0xffe6d67f).setX(361).setY(55));
		addChild(this.createText().setText("已购买基金总额").setTextSize(15)
				.setTextColor(0xffe6d67f).setX(206).setY(97));
		addChild(this.createText().setText("购买金额").setTextSize(15)
				.setTextColor(0xffe6d67f).setX(206).setY(142));
		XSprite.ClickListener chongzhiClick = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite xSprite) {
				GameModelMgr.get(VipMgr.class).showPay();
			}
		};
		addChild(this.createButton("res/img01/common_anniu_chongzhi.png")
				.setClickListener(chongzhiClick).setEnabled(true)
				.setShrinkOnClick(true).setX(544).setY(45));
		mPanel = this.createSprite();
		addChild(mPanel);
	}

	public void setGoldNum() {
		XSprite.ClickListener subClick = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite xSprite) {
				// Minus lowers the amount by 100 only if it stays at 0 or above. Plus has no upper
				// limit here; an amount above the cap only disables the buy button.
				if (m_goldNum >= 100) {
					m_goldNum = m_goldNum - 100;
					updateEdit();
				}
			}
		};
		addChild(this.createButton("res/img01/common_anniu_jian.png")
				.setWidth(22).setClickListener(subClick).setEnabled(true)
				.setShrinkOnClick(true).setX(277).setY(140));
		XSprite.ClickListener addClick = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite xSprite) {
				m_goldNum = m_goldNum + 100;
				updateEdit();
			}
		};
		addChild(this.createPanel(39, 89, 22).setX(308).setY(140));
		addChild(this.createImage("res/img01/common_nr_yuanbao_1.png").setX(309)
				.setY(143));
		XEdit.TextChangedListener TextChanged = new XEdit.TextChangedListener() {
			@Override
			public void onTextChanged(XEdit xEdit, String oldText, String newText) {
				// Empty or non-numeric text resets the amount to 0, and a negative parse sets it
				// to 1. Every path ends in updateEdit, so the box, FundMgr and both panels stay in
				// step.
				try {
					if (newText.length() <= 0) {
						m_goldNum = 0;
						updateEdit();
						return;
					}
					else {
						m_goldNum = Integer.parseInt(newText);
						if (m_goldNum < 0) {
							m_goldNum = 1;
						}
						updateEdit();
					}
				} catch (NumberFormatException e) {
					m_goldNum = 0;
					updateEdit();
				}
			}
		};

		xEdit = this.createEdit(48, 10);
		addChild(xEdit.setInputType(InputType.TYPE_CLASS_NUMBER)
				.setTextChangedListener(TextChanged).setTextSize(15)
				.setTextColor(0xffeae14b).setTextCenter(true)
				.setText("" + m_goldNum).setX(336).setY(144));
		addChild(this.createButton("res/img01/common_anniu_jia.png").setWidth(22)
				.setClickListener(addClick).setEnabled(true)
				.setShrinkOnClick(true).setX(403).setY(140));
		XSprite.ClickListener maxClick = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite xSprite) {
				// Uses the cap cached by the most recent updateAllNum, not a fresh value from
				// FundMgr.
				m_goldNum = m_goldMax;
				updateEdit();
			}
		};
		addChild(this.createButton("res/img01/common_naniu_sousuo.png")
				.setText("最大").setBorderColor(0xff003d28).setBorderWidth(1)
				.setTextSize(15).setTextColor(0xffffffff)
				.setClickListener(maxClick).setEnabled(true)
				.setShrinkOnClick(true).setX(553).setY(140));

	}

	public void initOthers() {
		XSprite.ClickListener buyClick = new XSprite.ClickListener() {
			@Override
			public void onClick(XSprite xSprite) {
				FundMgr fmg = GameModelMgr.get(FundMgr.class);
				// Even an enabled button checks that buying is still open. If it is not, it shows
				// a toast instead of sending.
				if (!fmg.getIsOpenBuy()) {
					toast("购买活动已经结束，欢迎下期再来！");
				} else {
					GetBuyFundReq req = new GetBuyFundReq();
					req.gold = m_goldNum;
					ServiceMgr.getCommunicator().send(11409, req);
				}
			}
		};
		FundMgr fmg = GameModelMgr.get(FundMgr.class);
		// The button always has the same look and listener. It is enabled only when the amount
		// lies within FundMgr's minimum to maximum range.
		if (m_goldNum >= fmg.getCanBuyMinGold()
				&& m_goldNum <= fmg.getCanBuyMaxGold())
			mPanel.addChild(this
					.createButton("res/img01/common_nr_anniu_huang_da.png")
					.setText("确认购买").setBorderColor(0xff843500).setBorderWidth(1)
					.setTextSize(15).setTextColor(0xffffffff)
					.setClickListener(buyClick).setShrinkOnClick(true)
					.setEnabled(true).setX(267).setY(422));
		else
			mPanel.addChild(this
					.createButton("res/img01/common_nr_anniu_huang_da.png")
					.setText("确认购买").setBorderColor(0xff843500).setBorderWidth(1)
					.setTextSize(15).setTextColor(0xffffffff)
					.setClickListener(buyClick).setShrinkOnClick(true)
					.setEnabled(false).setX(267).setY(422));
	}

	/**
	 * Pushes the amount to the edit box and FundMgr. It then queues the FUND_BUY_INFO notification
	 * through post instead of notifying inline.
	 */
	private void updateEdit() {
		xEdit.setText("" + m_goldNum);
		FundMgr fMgr = GameModelMgr.get(FundMgr.class);
		fMgr.setGoldNum(m_goldNum);
		post(new Runnable() {
			@Override
			public void run() {
				FundEvent.FUND_BUY_INFO.notifyObservers();
			}
		});
	}

	/**
	 * Redraws this panel on each FUND_BUY_INFO, including the notifications that updateEdit posts.
	 */
	private void listenToDialog() {
		listenTo(FundEvent.FUND_BUY_INFO, new GameObserver<Void>() {
			@Override
			public void update(GameObservable src, Void data) {
				updatePanel();
			}
		});
	}
}
