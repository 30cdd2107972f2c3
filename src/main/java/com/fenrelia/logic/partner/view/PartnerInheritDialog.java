/*
 * Runs a dialog for inheriting between two partners. The player picks a first and a second partner
 * from two list panels, and can raise the inherit rate with pills or tick perfect inheritance.
 * Then the player confirms. The selection is kept in the shared PartnerInheritMgr model rather
 * than in the dialog, so each handler writes there and reads it back. Choosing the second partner,
 * toggling perfect inheritance or adding a pill sends a pre-inherit request and waits. The
 * PARTNER_PRE_INHERIT event then calls updatePartners to rebuild both info panels. The confirm
 * button sends the same four fields as the final inherit request.
 */
package com.fenrelia.logic.partner.view;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XProgressBar;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.partner.model.PartnerEvent;
import com.fenrelia.logic.partner.model.PartnerInheritMgr;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.packet.PartnerInheritReq;
import com.fenrelia.logic.partner.model.packet.PartnerPreInheritReq;
import com.fenrelia.logic.partner.model.structure.PartnerInheritInfo;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.partner.view.component.inherit.InheritPartnerInfoPanel;
import com.fenrelia.logic.partner.view.component.inherit.PartnerListPanel;
import com.fenrelia.logic.partner.view.component.inherit.PartnerListPanelContainer;
import com.fenrelia.logic.partner.view.component.inherit.PartnerPanel;
import com.fenrelia.logic.skill.model.packet.ObtainSkillsPacketReq;

import java.util.List;

public class PartnerInheritDialog extends XDialog {

	/**
	 * The computed cost is inserted between these two fragments and the result is parsed with
	 * Html.fromHtml, so the font tags are split across the constants and must stay balanced once
	 * joined.
	 */
	private static final String PERFECT_COST_TEXT_BEGIN = "使用<font color=#c86c00>";
	private static final String PERFECT_COST_TEXT_END = "</font>元宝进行<font color=#c86c00>100%</font>完美传承";

	/**
	 * Opens the dialog and blocks input with the renderer wait, then sends request 5600 carrying
	 * the role id of every partner from getPartners(true). An empty partner list still sends a
	 * request, with a zero-length RoleIds array.
	 */
	public final static ClickListener MENU_CLICKED = new ClickListener() {
		@Override
		public void onClick(final XSprite source) {
			showDialog(PartnerInheritDialog.class, true);
			ServiceMgr.getRenderer().waitBegin();
			final ObtainSkillsPacketReq req = new ObtainSkillsPacketReq();
			final PartnerMgr partnerMgr = GameModelMgr.get(PartnerMgr.class);
			final List<ScenePartnerInfo> partnerInfo = partnerMgr.getPartners(true);
			final int length = partnerInfo.size();
			req.RoleIds = new long[length];
			for (int i = 0; i < length; i++) {
				req.RoleIds[i] = partnerInfo.get(i).roleId;

			}
			ServiceMgr.getCommunicator().send(5600, req);
		}
	};

	/**
	 * Shows the current rate as a percentage, for example "60%" with ten pills, or "100%" when
	 * perfect inheritance is ticked.
	 */
	private XText mInheritRateTxt;
	private XRichText mPerfectTxt;
	private XText mPillCountTxt;
	private XButton mPerfectBtn;

	private XButton mSelectPartnerBtn1;
	private XButton mSelectPartnerBtn2;
	private XButton mShowPropertyBtn;
	private XButton mShowSkillBtn;
	private XButton mPillBtn;
	/**
	 * Its maximum is 50 and, without perfect inheritance, its value is the raw pill count, so the
	 * bar fills at fifty pills.
	 */
	private XProgressBar mInheritRateBar;
	private XAnimation mArrowAni;

	private InheritPartnerInfoPanel mInheritPartnerInfoPanel1;
	private InheritPartnerInfoPanel mInheritPartnerInfoPanel2;
	private PartnerListPanelContainer mPartnerListPanelContainer1;
	private PartnerListPanelContainer mPartnerListPanelContainer2;

	static final Logger LOG = LoggerFactory
			.get(PartnerInheritDialog.class);

	/**
	 * The init order matters. initInheritRate ends with updateInheritRate, which needs the pill
	 * button it creates just before. The click handlers built in initCtnt only touch mPerfectBtn
	 * and mPillCountTxt when clicked, after the constructor has finished.
	 */
	public PartnerInheritDialog(XWindow parent) {
		super(parent);

		initBg();
		initCtnt();
		initInheritRate();
		initCloseBtn();

		listenToPreInherit();
	}

	private void initBg() {
		addChild(createPanel(27, 736, 430));

		addChild(createImage("res/img04/role_nr_chuancheng.png").setX(22).setY(12));
		addChild(createPanel(2, 694, 388).setX(21).setY(30));
		// 左右内容背景
		addChild(createPanel(74, 325, 293).setX(36).setY(45));
		addChild(createPanel(74, 325, 293).setX(375).setY(45));

		centerToWindow();
	}

	/**
	 * Builds the starting layout: panel 1 shows whatever partner 1 the model already holds, and
	 * list container 2 is offered on the right. Container 1, panel 2, mSelectPartnerBtn2 and
	 * mShowPropertyBtn are created but not added; handlers add them later.
	 */
	private void initCtnt() {
		final PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		final PartnerInheritMgr piMgr = GameModelMgr.get(PartnerInheritMgr.class);
		ScenePartnerInfo partner1 = pMgr.getPartner(piMgr.getPartner1Id());

		addChild(mInheritPartnerInfoPanel1 = new InheritPartnerInfoPanel(this, 1));
		mInheritPartnerInfoPanel1.setX(36).setY(45);
		mInheritPartnerInfoPanel1.setPartnerInfo(partner1);
		mInheritPartnerInfoPanel1.setInheritInfo(piMgr.getPartner1InheritInfo());
		mInheritPartnerInfoPanel1.showProperty();

		mInheritPartnerInfoPanel2 = new InheritPartnerInfoPanel(this, 2);
		mInheritPartnerInfoPanel2.setX(375).setY(45);

		PartnerListPanel.PartnerSelectListener partner1Listener = new PartnerListPanel.PartnerSelectListener() {
			@Override
			public void onPartnerSelect(XSprite source) {
				final PartnerPanel panel = (PartnerPanel) source;
				final ScenePartnerInfo partner = panel.getTag(ScenePartnerInfo.class);
				// The id is stored before the other list is refreshed and before the both-chosen
				// test, so both see the new choice.
				piMgr.setPartner1Id(partner.roleId);
				// 记录武将1
				removeChild(mPartnerListPanelContainer1);
				mPartnerListPanelContainer2.update();
				// With both ids set, the panels are not filled here. The pre-inherit response
				// fires PARTNER_PRE_INHERIT, and updatePartners then rebuilds both sides.
				if (piMgr.getPartner1Id() != 0 && piMgr.getPartner2Id() != 0) {
					doPreInherit();
				} else {
					mInheritPartnerInfoPanel1.removeAllChildren();
					mInheritPartnerInfoPanel1.setPartnerInfo(partner);
					mInheritPartnerInfoPanel1.showProperty();
					addChild(mInheritPartnerInfoPanel1);
					// Only slot 1 re-adds the skill toggle, so the property/skill button appears
					// whenever partner 1 is shown alone.
					addChild(mShowSkillBtn);
					addChild(mSelectPartnerBtn1);
				}
			}
		};

		mPartnerListPanelContainer1 = new PartnerListPanelContainer(this);
		mPartnerListPanelContainer1.setDisableInheritedPartner(true);
		mPartnerListPanelContainer1.setPartnerSelectListener(partner1Listener);
		mPartnerListPanelContainer1.setX(36).setY(45);

		PartnerListPanel.PartnerSelectListener partner2Listener = new PartnerListPanel.PartnerSelectListener() {
			@Override
			public void onPartnerSelect(XSprite source) {
				final PartnerPanel panel = (PartnerPanel) source;
				final ScenePartnerInfo partner = panel.getTag(ScenePartnerInfo.class);
				piMgr.setPartner2Id(partner.roleId);
				// 记录武将2
				removeChild(mPartnerListPanelContainer2);
				mPartnerListPanelContainer1.update();
				// Same test as slot 1. Whichever slot is filled second triggers the pre-inherit
				// request.
				if (piMgr.getPartner1Id() != 0 && piMgr.getPartner2Id() != 0) {
					doPreInherit();
				} else {
					mInheritPartnerInfoPanel2.removeAllChildren();
					mInheritPartnerInfoPanel2.setPartnerInfo(partner);
					mInheritPartnerInfoPanel2.showProperty();
					addChild(mInheritPartnerInfoPanel2);
					addChild(mSelectPartnerBtn2);
				}
			}
		};

		addChild(mPartnerListPanelContainer2 = new PartnerListPanelContainer(this));
		mPartnerListPanelContainer2.setDisableInheritedPartner(false);
		mPartnerListPanelContainer2.setPartnerSelectListener(partner2Listener);
		mPartnerListPanelContainer2.update();
		mPartnerListPanelContainer2.setX(375).setY(45);

		// 属性技能显示按钮
		mShowPropertyBtn = createButton("res/img04/role_anniu_xianshishuxing.png");
		// The property and skill buttons share one position. Each click swaps one for the other
		// and switches both info panels to the same view.
		mShowPropertyBtn.setX(159).setY(137);
		mShowPropertyBtn.setShrinkOnClick(true).setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				mInheritPartnerInfoPanel1.showProperty();
				mInheritPartnerInfoPanel2.showProperty();
				removeChild(source);
				addChild(mShowSkillBtn);
			}
		});
		addChild(mShowSkillBtn = createButton("res/img04/role_anniu_xianshijineng.png"));
		mShowSkillBtn.setX(159).setY(137);
		mShowSkillBtn.setShrinkOnClick(true).setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				mInheritPartnerInfoPanel1.showSkill();
				mInheritPartnerInfoPanel2.showSkill();
				removeChild(source);
				addChild(mShowPropertyBtn);
			}
		});

		addChild(mSelectPartnerBtn1 = createButton("res/img01/common_nr_anniu_lan_xiao.png"));
		// 清除选择数据，退回到选择界面

		mSelectPartnerBtn1.setTextSize(14).setText("选择武将").setShrinkOnClick(true).setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite source) {
				// Clearing a slot also resets the pill count to 0, so the rate is recomputed with
				// the current checkbox state. The pill text goes back to the full package count of
				// item 400004, because no pills are committed any more.
				piMgr.setInheritPillCount(0);
				piMgr.setPartner1Id(0);
				piMgr.setPartner1InheritInfo(null);
				updateInheritRate(mPerfectBtn.isChecked());
				mPillCountTxt.setText("" + (int) GameModelMgr.get(ItemMgr.class).getPkgItemNum(400004));

				removeChild(mSelectPartnerBtn1);
				removeChild(mShowPropertyBtn);
				removeChild(mShowSkillBtn);
				removeChild(mInheritPartnerInfoPanel1);
				// Both lists are refreshed, since freeing partner 1 can change what the other list
				// shows.
				mPartnerListPanelContainer1.update();
				addChild(mPartnerListPanelContainer1);
				mPartnerListPanelContainer2.update();
			}
		}).setX(157).setY(308);

		mSelectPartnerBtn2 = createButton("res/img01/common_nr_anniu_lan_xiao.png");
		mSelectPartnerBtn2.setTextSize(14).setText("选择武将").setShrinkOnClick(true).setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite source) {
				// Mirrors the slot 1 reset, except that the property/skill toggle is left in
				// place.
				piMgr.setInheritPillCount(0);
				piMgr.setPartner2Id(0);
				piMgr.setPartner2InheritInfo(null);
				updateInheritRate(mPerfectBtn.isChecked());
				mPillCountTxt.setText("" + (int) GameModelMgr.get(ItemMgr.class).getPkgItemNum(400004));

				removeChild(mSelectPartnerBtn2);
				removeChild(mInheritPartnerInfoPanel2);
				mPartnerListPanelContainer2.update();
				addChild(mPartnerListPanelContainer2);
				mPartnerListPanelContainer1.update();
			}
		}).setX(496).setY(308);

		// Placed between the two content backgrounds at x 369, and it plays on repeat.
		addChild(mArrowAni = createAnimation());
		mArrowAni.play(AniFrame.create(this, "res/ani1/zrole_jiantou.jta").setPlayMode(Ani.PlayMode.REPEAT)).setX(369)
				.setY(172);
	}

	private void initInheritRate() {
		// 当前传承比例〖50%〗提示
		addChild(createText().setTextSize(13).setTextColor(0xff5f4c00).setText("当前传承比例：").setX(309).setY(348));
		addChild(mInheritRateTxt = createText());
		mInheritRateTxt.setTextSize(13).setTextColor(0xffc86c00).setText("50%").setX(400).setY(348);

		addChild(createImage("res/img04/role_nr_wanmeidu.png").setX(50).setY(365));
		addChild(mInheritRateBar = createProgressBar("res/img04/role_nr_wanmeidu_xie.png"));
		// The bar starts empty and the label starts at "50%", which is the zero-pill rate computed
		// by updateInheritRate.
		mInheritRateBar.setMaximum(50).setValue(0).setX(52).setY(367);

		// 完美传承
		final ClickListener perfectListener = new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				final XButton btn = (XButton) source;
				final boolean perfect = btn.isChecked();
				if (perfect)
					updateInheritRate(true);
				else
					updateInheritRate(false);

				// Sent even when a slot is still empty, using whatever ids the model holds at that
				// moment.
				doPreInherit();
			}
		};

		addChild(mPerfectBtn = createButton("res/img01/common_nr_anniu_dagou_0.png",
				"res/img01/common_nr_anniu_dagou_1.png"));
		mPerfectBtn.setCheckable(true).setClickPadding(30).setShrinkOnClick(true).setClickListener(perfectListener)
				.setX(61).setY(388);
		addChild(mPerfectTxt = createRichText());
		mPerfectTxt.setTextSize(13).setTextColor(0xff2f1f00).setX(81).setY(391);

		// 传承丹
		addChild(createImage("res/img04/role_dan.png").setX(554).setY(387));

		addChild(mPillCountTxt = createText());
		mPillCountTxt.setTextSize(13).setTextColor(0xffc86c00)
				.setText("" + (int) GameModelMgr.get(ItemMgr.class).getPkgItemNum(400004)).setX(582).setY(392);
		addChild(mPillBtn = createButton("res/img01/common_nr_anniu_huang_da.png"));
		mPillBtn.setTextSize(15).setText("使用传承丹").setX(621).setY(384).setShrinkOnClick(true)
				.setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite source) {
						final PartnerInheritMgr piMgr = GameModelMgr.get(PartnerInheritMgr.class);
						int pillCount = piMgr.getInheritPillCount();
						final int pkgPillCount = GameModelMgr.get(ItemMgr.class).getPkgItemNum(400004);
						// A pill can be added only while the package holds more than are already
						// committed. Example: 3 in the package and 3 committed gives the toast; 5
						// in the package and 1 committed raises the count to 2 and shows 3
						// remaining.
						if (pkgPillCount <= pillCount) {
							toast("已经没有传承丹!");
						} else {
							++pillCount;
							piMgr.setInheritPillCount(pillCount);
							// Passes false regardless of the checkbox, so adding a pill also sets
							// the model's perfect flag to false.
							updateInheritRate(false);
							mPillCountTxt.setText("" + (pkgPillCount - pillCount));
							doPreInherit();
						}
					}
				});

		// Sets the initial label, bar, cost text and pill button state from the pills already
		// committed in the model.
		updateInheritRate(false);

		// 确认传承按钮
		addChild(createButton("res/img01/common_nr_anniu_0.png").setTextSize(15).setText("确认传承").setX(326).setY(384)
				.setShrinkOnClick(true).setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite source) {
						final PartnerInheritMgr piMgr = GameModelMgr.get(PartnerInheritMgr.class);
						final PartnerInheritReq req = new PartnerInheritReq();
						req.partner1Id = piMgr.getPartner1Id();
						req.partner2Id = piMgr.getPartner2Id();
						req.inheritPillCount = piMgr.getInheritPillCount();
						req.perfectInherit = piMgr.getPerfectInherit();
						// The fields match doPreInherit, but this request uses id 106 and waits
						// through the dialog's own waitBegin rather than the renderer's.
						ServiceMgr.getCommunicator().send(106, req);
						waitBegin();
					}
				}));
	}

	private void initCloseBtn() {
		addChild(createButton("res/img01/common_nr_guanbi.png").setX(691).setY(4).setClickPadding(20)
				.setShrinkOnClick(true).setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite source) {
						close();
					}
				}));

	}

	/**
	 * Sends the current selection as request 105 and blocks input until the reply. The reply
	 * drives updatePartners through the PARTNER_PRE_INHERIT listener.
	 */
	private void doPreInherit() {
		final PartnerInheritMgr piMgr = GameModelMgr.get(PartnerInheritMgr.class);
		final PartnerPreInheritReq req = new PartnerPreInheritReq();
		req.partner1Id = piMgr.getPartner1Id();
		req.partner2Id = piMgr.getPartner2Id();
		req.inheritPillCount = piMgr.getInheritPillCount();
		req.perfectInherit = piMgr.getPerfectInherit();
		ServiceMgr.getCommunicator().send(105, req);
		ServiceMgr.getRenderer().waitBegin();
	}

	/**
	 * Recomputes the rate display, the model's perfect flag, the perfect-cost text and the pill
	 * button state from the committed pill count. Without perfect inheritance the rate is 50 plus
	 * the pill count, as a percentage. Example: 10 pills gives a rate of 0.6, the text "60%" and a
	 * bar value of 10.
	 */
	private void updateInheritRate(boolean perfectSelected) {
		final PartnerInheritMgr piMgr = GameModelMgr.get(PartnerInheritMgr.class);
		final int pillCount = piMgr.getInheritPillCount();
		final int pillRateNum = pillCount + 50;
		double inheritRate;
		if (perfectSelected) {
			inheritRate = 1;
			mInheritRateBar.setValue(50);
			mInheritRateTxt.setText("100%");
			piMgr.setPerfectInherit(true);
		} else {
			inheritRate = pillRateNum / (double) 100;
			// Only the internal rate is clamped. With 60 pills the label still reads "110%", but
			// the rate becomes 1 and the pill button is disabled.
			if (inheritRate > 1) {
				inheritRate = 1;
			}
			mInheritRateBar.setValue(pillCount);
			mInheritRateTxt.setText(pillRateNum + "%");
			piMgr.setPerfectInherit(false);
		}
		final PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);

		// Partner 1's level drives the cost text even when perfect inheritance is not selected;
		// with no partner 1 chosen the minimum of 5 levels applies.
		ScenePartnerInfo partner1 = pMgr.getPartner(piMgr.getPartner1Id());

		int deltaLv = partner1 == null ? 0 : partner1.baseInfo.level - 25;
		if (deltaLv < 5) {
			deltaLv = 5;
		}
		// Worked example: partner level 45 gives deltaLv 20, and with 10 pills the cost is 2000 ×
		// 40 / 50 × 0.5 = 800. At level 28 deltaLv is raised to 5, so with no pills the cost is
		// 250. Above 50 pills the product goes negative and is clamped to 0.
		int cost = (int) (deltaLv * 100 * (50.0 - pillCount) / 50.0 * 0.5);
		if (cost < 0) {
			cost = 0;
		}
		String costText = PERFECT_COST_TEXT_BEGIN;
		costText += cost;
		costText += PERFECT_COST_TEXT_END;

		mPerfectTxt.setText(Html.fromHtml(costText));

		// An exact comparison works here because both branches assign exactly 1 when the rate is
		// capped.
		if (inheritRate == 1) {
			mPillBtn.setEnabled(false);
		} else {
			mPillBtn.setEnabled(true);
		}
	}

	/**
	 * Expects both inherit infos in piMgr to be non-null, since each one's partnerId is read
	 * directly. Every panel and button is removed first and then re-added. The dialog therefore
	 * ends in the same layout whichever mix of lists, panels and buttons was showing.
	 */
	private void updatePartners(final PartnerInheritMgr piMgr) {
		final PartnerInheritInfo partner1InheritInfo = piMgr.getPartner1InheritInfo();
		final PartnerInheritInfo partner2InheritInfo = piMgr.getPartner2InheritInfo();
		final PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		final ScenePartnerInfo partner1 = pMgr.getPartner(partner1InheritInfo.partnerId);
		final ScenePartnerInfo partner2 = pMgr.getPartner(partner2InheritInfo.partnerId);

		// 默认展示武将属性
		removeChild(mShowSkillBtn);
		removeChild(mShowPropertyBtn);
		removeChild(mSelectPartnerBtn2);
		removeChild(mInheritPartnerInfoPanel2);
		removeChild(mSelectPartnerBtn1);
		removeChild(mInheritPartnerInfoPanel1);
		mInheritPartnerInfoPanel1.removeAllChildren();

		mInheritPartnerInfoPanel1.setPartnerInfo(partner1);
		mInheritPartnerInfoPanel1.setInheritInfo(partner1InheritInfo);
		mInheritPartnerInfoPanel1.showProperty();
		addChild(mInheritPartnerInfoPanel1);
		addChild(mSelectPartnerBtn1);

		mInheritPartnerInfoPanel2.removeAllChildren();
		mInheritPartnerInfoPanel2.setPartnerInfo(partner2);
		mInheritPartnerInfoPanel2.setInheritInfo(partner2InheritInfo);
		mInheritPartnerInfoPanel2.showProperty();
		addChild(mInheritPartnerInfoPanel2);
		addChild(mSelectPartnerBtn2);

		// Both panels were just switched to the property view, so the skill toggle is the button
		// offered.
		addChild(mShowSkillBtn);
	}

	private void listenToPreInherit() {
		final GameObserver<PartnerInheritMgr> listener = new GameObserver<PartnerInheritMgr>() {
			@Override
			public void update(GameObservable source, PartnerInheritMgr piMgr) {
				updatePartners(piMgr);
			}
		};
		// Registered once, in the constructor. Any PARTNER_PRE_INHERIT event from the model
		// rebuilds the panels from the inherit infos it holds.
		listenTo(PartnerEvent.PARTNER_PRE_INHERIT, listener);
	}
}
