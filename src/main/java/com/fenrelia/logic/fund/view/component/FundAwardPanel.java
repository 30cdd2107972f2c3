/*
 * Shows a scrollable table of how the chosen fund amount pays out over a schedule of days, with
 * one row per award entry and a totals row at the end. The column titles and frame are built once
 * in the constructor. Each FUND_BUY_INFO event makes updatePanel rebuild the row sprite mPanel
 * from FundMgr's award list and gold amount, then put it back into the scroller. Each row's gold,
 * copper and lingqi amount is the gold amount times that row's percentage, and the last row takes
 * the remainder.
 */
package com.fenrelia.logic.fund.view.component;

import android.graphics.Point;
import android.text.Html;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.fund.model.FundEvent;
import com.fenrelia.logic.fund.model.FundMgr;
import com.fenrelia.logic.fund.model.structure.FundAwardInfo;

import java.util.Calendar;
import java.util.List;

public class FundAwardPanel extends XSprite {
	static final Logger LOG = LoggerFactory.get(FundAwardPanel.class);
	private final Point[] TITLE_POINT = { new Point(48, 188),
			new Point(167, 188), new Point(291, 188), new Point(401, 188),
			new Point(511, 188) };
	private final Point[] AWARD_POINT = { new Point(50, 8), new Point(159, 8),
			new Point(276, 8), new Point(386, 8), new Point(499, 8) };

	private static String[] titleName = { "领取周期", "领取日期", "奖励元宝", "奖励铜钱",
			"奖励灵气" };
	/**
	 * Indexed by a single digit. Index 0 is empty, so a zero digit adds nothing to a label in
	 * initDays.
	 */
	public static String[] NUMS = { "", "一", "二", "三", "四", "五", "六", "七", "八",
			"九", "十" };
	/**
	 * Read from FundMgr in updateAward and reused by updateTotalAwardBg, so the totals row must be
	 * built after updateAward sets it.
	 */
	private int m_goldNum;
	public XSprite mPanel;
	public XScroller mScroller;

	public FundAwardPanel(XSprite p) {
		super(p);
		initBg();
		initScroller();
		listenToDialog();
	}

	/**
	 * Builds a day label from the NUMS digits, and day 1 gets its own fixed text. For 11 to 19 the
	 * tens part is fixed and only day % 10 is looked up, so 15 uses NUMS[5]. For 20 to 99 both
	 * digits are looked up, and 20 ends with the tens mark because NUMS[0] is empty. Values from
	 * 1000 up get a fixed message. day must not be negative, because it indexes NUMS directly when
	 * it is at most 10.
	 */
	public static String initDays(int day) {
		StringBuilder buff = new StringBuilder();
		String num = "";
		if (day == 1) {
			buff.append("当天");
		}
		else if (day <= 10) {
			num = NUMS[day];
			buff.append("第").append(num).append("天");
		} else if (day < 20) {
			num = NUMS[day % 10];
			buff.append("第十").append(num).append("天");
		} else if (day < 100) {
			String num1 = NUMS[day / 10];
			String num2 = NUMS[day % 10];
			buff.append("第").append(num1).append("十").append(num2).append("天");
		} else if (day < 1000) {
			String num1 = NUMS[day / 100];
			String num2 = NUMS[day % 100 / 10];
			String num3 = NUMS[day % 100 % 10];
			buff.append("第").append(num1).append("百")
					.append(num2.isEmpty() ? (num3.isEmpty() ? "" : "零") : num2 + "十")
					.append(num3).append("天");
		} else
			buff.append("请联系策划！");
		return buff.toString();
	}

	/**
	 * Clears the scroller first so a rebuild never stacks a second mPanel, then adds the freshly
	 * built one.
	 */
	public void updatePanel() {
		mScroller.removeAllChildren();
		updateAward();
		mScroller.addChild(mPanel);
	}

	public void initBg() {
		addChild(this.createPanel(25, 602, 239).setX(13).setY(176));
		initTitleBg();
	}

	public void initScroller() {
		mScroller = this.createScroller(601, 192);
		addChild(mScroller.setX(13).setY(215));
	}

	/**
	 * Puts a translucent stripe under every odd row (1, 3, 5, ...), each stripe 33 high at y = i *
	 * 32.
	 */
	public void initOtherBg(int needRows) {
		for (int i = 0; i < needRows; i++) {
			if (i % 2 == 1) {
				mPanel.addChild(this.createMask(0xfffdee00, 602, 33)
						.setAlpha(0.14f).setX(0).setY(i * 32));
			}
		}
	}

	public void initTitleBg() {
		for (int i = 0; i < TITLE_POINT.length; i++) {
			addChild(this.createText().setText(titleName[i])
					.setBorderColor(0xffad4d07).setBorderWidth(1)
					.setTextSize(15).setTextColor(0xfffdee00)
					.setX(TITLE_POINT[i].x).setY(TITLE_POINT[i].y));
		}
		addChild(this.createImage("res/img01/common_nr_jintiaobian.png")
				.scaleWidth(586).setX(30).setY(213));
	}

	public void updateAward() {
		mPanel = this.createSprite();
		FundMgr fMgr = GameModelMgr.get(FundMgr.class);
		List<FundAwardInfo> l = fMgr.getFundAwardInfo();

		m_goldNum = fMgr.getGoldNum();
		int rows = l.size();
		// Draws at least six stripe rows so that a short list still fills the scroller background.
		// A longer list gets one stripe slot per entry.
		if (rows <= 5) {
			rows = 6;
		}
		this.initOtherBg(rows);
		String days = "";
		int totalGoldRate = 0, totalCopperRate = 0, totalLingqiRate = 0;
		int totalGold = 0, totalCopper = 0, totalLingqi = 0;
		int realGoldNum = 0, realCopperNum = 0, realLingqiNum = 0;
		// A gold amount outside the buyable range leaves mPanel with only the stripes. The return
		// also skips updateTotalAwardBg, so no totals row is drawn.
		if (m_goldNum > fMgr.getCanBuyMaxGold()) {
			return;
		} else if (m_goldNum < fMgr.getCanBuyMinGold()) {
			return;
		} else {
			for (int i = 0; i < l.size(); i++) {
				totalGoldRate += l.get(i).goldRate;
				totalCopperRate += l.get(i).copperRate;
				totalLingqiRate += l.get(i).lingqiRate;
			}
			for (int i = 0; i < l.size(); i++) {
				// Entry days are offsets that start at zero. The label adds one, while the date
				// below uses the offset as it is: today plus the offset, with Calendar's 0-based
				// month shifted by one.
				days = this.initDays(l.get(i).days + 1);
				if (i % 2 == 0)
					mPanel.addChild(this.createText().setText(days)
							.setTextColor(0xffffffff).setTextSize(15)
							.setWidth(43).setX(AWARD_POINT[0].x)
							.setY(AWARD_POINT[0].y + i * 32));
				else
					mPanel.addChild(this.createText().setText(days)
							.setTextSize(15).setTextColor(0xffffffff)
							.setWidth(43).setX(AWARD_POINT[0].x)
							.setY(AWARD_POINT[0].y + i * 32));

				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.DAY_OF_MONTH, l.get(i).days);
				int month = cal.get(Calendar.MONTH) + 1;
				int day = cal.get(Calendar.DAY_OF_MONTH);
				StringBuilder builder = new StringBuilder();
				builder = builder.append(month).append("月").append(day)
						.append("日");
				mPanel.addChild(this.createText().setText(builder.toString())
						.setTextSize(15).setTextColor(0xffcbd6b5).setWidth(59)
						.setX(AWARD_POINT[1].x).setY(AWARD_POINT[1].y + i * 32));

				// Each earlier row truncates its own share and adds it to a running total. The
				// last row gets the truncated overall amount minus that total, so rounding losses
				// land there and the column adds up to the totals row. With 150 gold and rates 33,
				// 33 and 34, the rows get 49, 49 and 150 - 98 = 52.
				if (i == l.size() - 1) {
					realGoldNum = (int) (m_goldNum * totalGoldRate * 0.01f)
							- totalGold;
					realCopperNum = (int) (m_goldNum * totalCopperRate * 0.01f)
							- totalCopper;
					realLingqiNum = (int) (m_goldNum * totalLingqiRate * 0.01f)
							- totalLingqi;
				} else {
					realGoldNum = (int) (m_goldNum * l.get(i).goldRate * 0.01f);
					totalGold += realGoldNum;
					realCopperNum = (int) (m_goldNum * l.get(i).copperRate * 0.01f);
					totalCopper += realCopperNum;
					realLingqiNum = (int) (m_goldNum * l.get(i).lingqiRate * 0.01f);
					totalLingqi += realLingqiNum;
				}
				mPanel.addChild(this
						.createRichText()
						.setText(
								Html.fromHtml(new StringBuilder()
										.append("<font color=\"#c86c00\">")
										.append(realGoldNum)
										.append("</font> ")
										.append("<font color=\"#cbd6b5\">(")
										.append(l.get(i).goldRate)
										.append("%)</font> ").toString()))
						.setTextSize(15).setX(AWARD_POINT[2].x)
						.setY(AWARD_POINT[2].y + i * 32));
				mPanel.addChild(this
						.createRichText()
						.setText(
								Html.fromHtml(new StringBuilder()
										.append("<font color=\"#c86c00\">")
										.append(realCopperNum)
										.append("</font> ")
										.append("<font color=\"#cbd6b5\">(")
										.append(l.get(i).copperRate)
										.append("%)</font> ").toString()))
						.setTextSize(15).setX(AWARD_POINT[3].x)
						.setY(AWARD_POINT[3].y + i * 32));
				mPanel.addChild(this
						.createRichText()
						.setText(
								Html.fromHtml(new StringBuilder()
										.append("<font color=\"#c86c00\">")
										.append(realLingqiNum)
										.append("</font> ")
										.append("<font color=\"#cbd6b5\">(")
										.append(l.get(i).lingqiRate)
										.append("%)</font> ").toString()))
						.setTextSize(15).setX(AWARD_POINT[4].x)
						.setY(AWARD_POINT[4].y + i * 32));
			}
		}
		// Passing the entry count as the row index places the totals row directly under the last
		// award row.
		updateTotalAwardBg(totalGoldRate, totalCopperRate, totalLingqiRate,
				l.size());
	}

	/**
	 * Each total is m_goldNum times the summed rate, truncated. This is the same figure the last
	 * award row was balanced against.
	 */
	public void updateTotalAwardBg(int totalGoldRate, int totalCopperRate,
			int totalLingqiRate, int row) {
		mPanel.addChild(this.createText().setTextColor(0xfffdee00)
				.setTextSize(15).setText("总计").setWidth(29)
				.setX(AWARD_POINT[0].x + 5).setY(AWARD_POINT[0].y + row * 32));

		int realGoldNum = (int) (m_goldNum * totalGoldRate * 0.01f);
		int realCopperNum = (int) (m_goldNum * totalCopperRate * 0.01f);
		int realLingqiNum = (int) (m_goldNum * totalLingqiRate * 0.01f);
		mPanel.addChild(this
				.createRichText()
				.setText(
						Html.fromHtml("<font color=\"#ffa63d\">"
								+ realGoldNum
								+ "</font> "
								+ "<font color=\"#ffffff\">("
								+ totalGoldRate
								+ "%)</font> "))
				.setTextSize(15).setX(AWARD_POINT[2].x - 5)
				.setY(AWARD_POINT[2].y + row * 32));
		mPanel.addChild(this
				.createRichText()
				.setText(
						Html.fromHtml("<font color=\"#ffa63d\">"
								+ realCopperNum
								+ "</font> "
								+ "<font color=\"#ffffff\">("
								+ totalCopperRate
								+ "%)</font> "))
				.setTextSize(15).setX(AWARD_POINT[3].x - 5)
				.setY(AWARD_POINT[3].y + row * 32));
		mPanel.addChild(this
				.createRichText()
				.setText(
						Html.fromHtml("<font color=\"#ffa63d\">"
								+ realLingqiNum
								+ "</font> "
								+ "<font color=\"#ffffff\">("
								+ totalLingqiRate
								+ "%)</font> "))
				.setTextSize(15).setX(AWARD_POINT[4].x - 5)
				.setY(AWARD_POINT[4].y + row * 32));
	}

	/**
	 * Registered from the constructor. Every FUND_BUY_INFO notification rebuilds the table,
	 * including the one FundBuyPanel posts when the amount changes.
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
