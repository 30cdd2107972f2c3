/*
 * Lays out one activity's description top to bottom using a running y. The order is time heading
 * and text, a divider, rule heading and text, an extra section chosen by activity type, another
 * divider, then the award heading and an ActivityAwardListPanel. Once everything is placed, the
 * panel measures itself and inserts a background at index 0 sized to the content plus 5. On
 * REWARD_GOT it refills only the award list, using the manager's current activity id.
 */
package com.fenrelia.logic.activity.view_v2.component;

import android.text.Html;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.activity.model.ActivityEvent;
import com.fenrelia.logic.activity.model.ActivityMgr;
import com.fenrelia.logic.activity.model.structure.ActyInfo;
import com.fenrelia.logic.activity.model.structure.ActyTmpl;

public class ActivityDescPanel extends XSprite {

	static final Logger LOG = LoggerFactory.get(ActivityDescPanel.class);
	/**
	 * Every element that reads this table uses index 0, so x = 15.
	 */
	private static final int[] XPOS = new int[] { 15, 42, 3, 15, 18, 3, 15, 15 };
	private XText _bgTxt1;
	private XRichText _activityTimeTxt;
	private XImage _bgImg1;
	private XText _bgTxt2;
	private XRichText _activityRuleTxt;
	private XImage _bgImg2;
	private XText _bgTxt3;
	private ActivityAwardListPanel _activityAwardListPanel;

	public ActivityDescPanel(XSprite creator, ActyInfo actyInfo) {
		super(creator);
		init(actyInfo);
		listenToRewardGot();
	}

	private void init(ActyInfo actyInfo) {	
		ActivityMgr actyMgr = GameModelMgr.get(ActivityMgr.class);
		ActyTmpl actyTmpl = actyMgr.getActivityTemplate(actyInfo.id);

		// 活动时间
		int xIndex = 0;
		int y = 13;
		_bgTxt1 = createText();
		_bgTxt1.setTextSize(14).setTextColor(0xff5f4c00)
				.setText("活动时间").setX(XPOS[xIndex]).setY(y);
		addChild(_bgTxt1);

		// getNextY measures the sprite just placed and returns its bottom plus 12; for example, a
		// heading at y 13 with height 18 gives a next y of 43.
		y = getNextY(y, _bgTxt1);

		// timeDesc is parsed with Html.fromHtml, so the template text may contain markup.
		_activityTimeTxt = createRichText();
		_activityTimeTxt.setTextSize(13).setTextColor(0xff676134)
				.setText(Html.fromHtml(actyTmpl.timeDesc))
				.setX(XPOS[xIndex]).setY(y);

		addChild(_activityTimeTxt);

		y = getNextY(y, _activityTimeTxt);

		_bgImg1 = createImage("res/img01/common_nr_tiaobian_1.png");
		_bgImg1.scaleWidth(445).setX(XPOS[xIndex]).setY(y);

		addChild(_bgImg1);

		// 活动规则
		y = getNextY(y, _bgImg1);

		_bgTxt2 = createText();
		_bgTxt2.setTextSize(14).setTextColor(0xff5f4c00)
				.setText("活动规则").setX(XPOS[xIndex]).setY(y);

		addChild(_bgTxt2);

		y = getNextY(y, _bgTxt2);

		_activityRuleTxt = createRichText();
		_activityRuleTxt.setTextSize(13).setTextColor(0xff676134)
				.setText(Html.fromHtml(actyTmpl.ruleDesc))
				.setX(XPOS[xIndex]).setY(y);

		addChild(_activityRuleTxt);

		// 类型20和25的活动，多加一项已累计充值(消费)；类型33和38的活动，多加前十名名单
		y = getNextY(y, _activityRuleTxt);

		// Types 20 and 25 add a cumulative-value line and types 33 and 38 add a ranking list; any
		// other type goes straight on to the awards.
		switch (actyInfo.type) {
		case 20:
		case 25:
			XImage bgImg = createImage("res/img01/common_nr_tiaobian_1.png");
			bgImg.scaleWidth(445);
			// Section dividers here sit at x 3 and their text at x 18, unlike the x 15 used for
			// the fixed sections.
			bgImg.setX(3);
			bgImg.setY(y);
			addChild(bgImg);

			y = getNextY(y, bgImg);

			XRichText txt = createRichText();
			txt.setTextSize(13);
			txt.setTextColor(0xff676134);
			txt.setX(18);
			txt.setY(y);
			addChild(txt);

			// y is advanced before the text is set, so the spacing below this line uses the height
			// measured while the text was still empty.
			y = getNextY(y, txt);
			if (actyInfo.type == 20) {
				// rewardValue is inserted into the HTML as is, followed by the currency unit.
				txt.setText(Html.fromHtml("已累计充值: <font color=#5f1111>"
						+ actyInfo.rewardValue + "元宝</font>"));
			} else if (actyInfo.type == 25) {
				txt.setText(Html.fromHtml("已累积消费: <font color=#5f1111>"
						+ actyInfo.rewardValue + "元宝</font>"));
			}
			break;
		case 33:
		case 38:
			// bgImg and txt are the variables declared under case 20, since both cases share the
			// switch block's scope; they are given fresh sprites here.
			bgImg = createImage("res/img01/common_nr_tiaobian_1.png");
			bgImg.scaleWidth(445);
			bgImg.setX(3);
			bgImg.setY(y);
			addChild(bgImg);

			y = getNextY(y, bgImg);

			// A null or empty ranking array shows a single "not published" line instead of names.
			if (actyInfo.rankInfos == null || actyInfo.rankInfos.length == 0) {
				txt = createRichText();
				txt.setTextSize(14);
				txt.setTextColor(0xff5f4c00);
				txt.setText("前十名名单：未公布");
				txt.setX(18);
				txt.setY(y);
				addChild(txt);

				y = getNextY(y, txt);
			} else {
				txt = createRichText();
				txt.setTextSize(14);
				txt.setTextColor(0xff5f4c00);
				txt.setText("前十名名单：");
				txt.setX(18);
				txt.setY(y);
				addChild(txt);

				y = getNextY(y, txt);
				
				// Every entry in rankInfos is listed, however many there are, with 1-based ranks
				// and a 6-pixel gap instead of 12.
				int n = actyInfo.rankInfos.length;
				for (int i = 0; i < n; i++) {
					final XRichText txtName = createRichText();
					txtName.setTextSize(13);
					txtName.setTextColor(0xff676134);
					txtName.setText("第" + (i + 1) + "名: "
							+ actyInfo.rankInfos[i].roleName);
					txtName.setX(18);
					txtName.setY(y);
					addChild(txtName);
					y = getNextY(y, txtName, 6);
				}
			}

			break;
		}

		// 活动奖励
		_bgImg2 = createImage("res/img01/common_nr_tiaobian_1.png");
		_bgImg2.scaleWidth(445).setX(XPOS[xIndex]).setY(y);

		addChild(_bgImg2);

		y = getNextY(y, _bgImg2);

		_bgTxt3 = createText();
		_bgTxt3.setTextSize(14).setTextColor(0xff5f4c00)
				.setText("活动奖励").setX(XPOS[xIndex]).setY(y);

		addChild(_bgTxt3);

		y = getNextY(y, _bgTxt3);

		_activityAwardListPanel = new ActivityAwardListPanel(this);
		_activityAwardListPanel.fill(actyInfo);
		_activityAwardListPanel.setX(XPOS[xIndex]).setY(y);

		addChild(_activityAwardListPanel);

		// Measuring after all children are added makes the background cover the whole content.
		// Inserting it at index 0 makes it the first child.
		measureSize();
		addChild(
				createPanel(18, 450, getHeight() + 5)
						.setX(0).setY(0), 0);
	}

	private int getNextY(int currentY, XSprite sprite, int gap) {
		sprite.measureSize();
		return sprite.getHeight() + currentY + gap;
	}

	private int getNextY(int currentY, XSprite sprite) {
		return getNextY(currentY, sprite, 12);
	}

	private void listenToRewardGot() {
		listenTo(ActivityEvent.REWARD_GOT, new GameObserver<ActivityMgr>() {

			@Override
			public void update(GameObservable src, ActivityMgr actyMgr) {

				// 更新活动奖励列表
				int actyId = actyMgr.getCurrActivityId();
				ActyInfo actyInfo = actyMgr.getActivity(actyId);
				// This uses the manager's current activity, not the one passed to the constructor.
				// Only the award list is refilled; the panel's height and background are not
				// recomputed.
				_activityAwardListPanel.fill(actyInfo);
			}
		});
	}
}
