/*
 * Dialog that previews reincarnating one partner and sends the request. The constructor draws the
 * static frame and subscribes to PRE_REINCARNATE. Each notification runs updateView, which clears
 * every child, redraws the frame, then adds the partner-specific parts read from ReincarnateMgr
 * and PartnerMgr. At three or more reincarnations the right-hand preview and the button are
 * disabled.
 */
package com.fenrelia.logic.reincarnate.view;

import android.text.Html;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.recruit.view_v2.component.StarRatingPanel;
import com.fenrelia.logic.reincarnate.model.ReincarnateEvent;
import com.fenrelia.logic.reincarnate.model.ReincarnateMgr;
import com.fenrelia.logic.reincarnate.model.packet.ReincarnateReq;
import com.fenrelia.logic.reincarnate.model.structure.PreReincarnateInfo;

import java.text.NumberFormat;

/**
 * 英雄转生界面
 */
public class ReincarnateView extends XDialog {

	static final Logger LOG = LoggerFactory.get(ReincarnateView.class);
	/**
	 * Shared listener that opens this dialog with the same arguments PreReincarnateHandler uses.
	 */
	public static final ClickListener MENU_CLICKED = new ClickListener() {

		@Override
		public void onClick(XSprite source) {
			ReincarnateView.showDialog(ReincarnateView.class, true);
		}
	};
	/** 需求英雄信息 */
	private static final int[][] NEEDED_HERO_INFO_POS = { { 210, 82, 256, 82,
			339, 82 }, { 210, 142, 256, 142, 339, 142 },
			{ 210, 202, 256, 202, 339, 202 } };
	/** 转生前属性信息 =》转生后属性信息 */
	private static final int[][] PROP_INFO_POS = { { 124, 284, 319, 284 },
			{ 124, 308, 319, 308 }, { 124, 332, 319, 332 },
			{ 124, 356, 319, 356 }, { 124, 380, 319, 380 } };

	public ReincarnateView(XWindow parent) {
		super(parent);

		initBg();

		// Only the static frame exists until the first PRE_REINCARNATE notification calls
		// updateView.
		listenToPreReincarnate();
	}

	/**
	 * Draws the layout that does not depend on partner data, including the three needed-partner
	 * strips, ten attribute boxes with labels, the arrow animation and the close button.
	 * updateView calls this again after removeAllChildren, so everything added here survives a
	 * redraw.
	 */
	private void initBg() {
		addChild(createPanel(27, 628, 424));
		addChild(createImage("res/img04/role_biaoti_yingqiongzhuansheng.png")
				.setX(272).setY(12)); // 标题
		addChild(createPanel(2, 395, 382).setX(22).setY(30)); // 转生英雄面板Panel
		addChild(createText().setTextSize(16).setTextColor(0xfffff229).setBorderColor(0xff773c03).setBorderWidth(1).setText("转生英雄").setX(70)
				.setY(39)); // 转生英雄
		addChild(createPanel(37, 145, 172).setX(31).setY(64)); // 转生英雄信息PANEL
		addChild(createImage("res/img01/common_nr_bj_datouxiang.png")
				.setX(48).setY(78)); // 英雄头像
		addChild(createText().setTextSize(16).setTextColor(0xfffff229).setBorderColor(0xff773c03)
				.setBorderWidth(1).setText("需要英雄").setX(264).setY(40)); // 需要英雄
		// 需要英雄信息条
		int[][] heroBgPos = { { 185, 64 }, { 185, 124 }, { 185, 184 } };
		// There are three strips, one per NEEDED_HERO_INFO_POS row; their y values 64, 124 and 184
		// sit 18 above the text rows at 82, 142 and 202.
		for (int i = 0; i < heroBgPos.length; i++) {
			addChild(createPanel(22, 222, 52).setX(heroBgPos[i][0]).setY(
					heroBgPos[i][1]));
		}

		addChild(createPanel(4, 380, 161).setX(29).setY(243)); // 属性预览Panel
		addChild(createText().setTextSize(15).setText("转生前：").setTextColor(0xff2f1f00).setX(49)
				.setY(255)); // "转生前："
		addChild(createText().setTextSize(15).setText("转生后：").setTextColor(0xff2f1f00).setX(243)
				.setY(255)); // "转生后："
		// 属性信息背景条
		int[][] propBgPos = { { 49, 281 }, { 49, 305 }, { 49, 329 },
				{ 49, 353 }, { 49, 377 }, { 243, 281 }, { 243, 305 },
				{ 243, 329 }, { 243, 353 }, { 243, 377 } };
		for (int i = 0; i < propBgPos.length; i++) {
			addChild(createImage("res/img04/role_nr_xiaokuang.png").setX(
					propBgPos[i][0]).setY(propBgPos[i][1]));
		}
		// 属性名字
		String[] propName = { "力量", "韧性", "体质", "身法", "敏捷" };
		int[][] propNamePos = { { 63, 284 }, { 63, 308 }, { 63, 332 },
				{ 63, 356 }, { 63, 380 }, { 258, 284 }, { 258, 308 },
				{ 258, 332 }, { 258, 356 }, { 258, 380 } };
		// propNamePos holds ten positions, the before column first and then the after column, so
		// index i + length (length 5) places the same label on the right. For example, i 2 writes
		// the third label at (63, 332) and (258, 332).
		for (int i = 0, length = propName.length; i < length; i++) {
			addChild(createText().setTextSize(15).setTextColor(0xff5f4c00).setText(propName[i])
					.setX(propNamePos[i][0]).setY(propNamePos[i][1]));
			addChild(createText().setTextSize(15).setTextColor(0xff5f4c00).setText(propName[i])
					.setX(propNamePos[i + length][0]).setY(
							propNamePos[i + length][1]));
		}

		addChild(createPanel(22, 184, 382).setX(421).setY(30)); // 英雄头像信息panel
		addChild(createImage("res/img04/role_touxiangkuang.png")
				.setX(436).setY(58)); // 头像框
		addChild(createImage("res/img01/common_nr_bj_datouxiang.png").setX(457)
				.setY(86)); // 头像

		// 动画
		XAnimation arrowAni = createAnimation();
		arrowAni.play(
				AniFrame.create(this, "res/ani1/zrole_jiantou.jta").setPlayMode(Ani.PlayMode.REPEAT))
				.scaleX(0.7f, 0).scaleY(0.8f, 0)
				.setX(217).setY(356);
		addChild(arrowAni);

		centerToWindow();

		// 关闭按钮
		addChild(createButton("res/img01/common_nr_guanbi.png").setX(582).setY(
				5).setShrinkOnClick(true).setClickPadding(20)
				.setClickListener(new ClickListener() {

					@Override
					public void onClick(XSprite source) {
						close();
					}
				}));
	}

	/**
	 * Rebuilds the whole dialog from the stored preview; clearing and redrawing first keeps
	 * repeated events from stacking duplicate widgets. The partner is looked up in PartnerMgr by
	 * the preview's partnerId. Name colours and the description use the count for the left side
	 * and count + 1 for the right, so a partner at 0 shows first-reincarnation styling on the
	 * right.
	 */
	private void updateView() {
		removeAllChildren();

		initBg();

		final ReincarnateMgr rMgr = GameModelMgr.get(ReincarnateMgr.class);
		// Both handlers store this before firing the event that leads here.
		final PreReincarnateInfo prinfo = rMgr.getPreReincarnateInfo();
		int rcTimes = rMgr.getReincarnateTimes(prinfo.partnerId);
		// For example, rcTimes 3 disables the new portrait, the new star panel, the new name, the
		// new attribute values and the button; at 2 they stay active.
		final boolean rcDisable = rcTimes >= 3; // 大于等于3 转生按钮置灰

		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		// Declared final because the button's click listener reads roleId from it.
		final ScenePartnerInfo partnerInfo = pMgr
				.getPartner(prinfo.partnerId);
		PartnerType partnerType = pMgr
				.getPartnerType(partnerInfo.baseInfo.typeId);

		// 英雄头像
		addChild(createImage(partnerType.portraitId).setX(44).setY(65));
		// 英雄职业
		addChild(createImage(pMgr.getJobIcon(partnerInfo.baseInfo.career))
				.setX(54).setY(76));
		// 英雄星级
		StarRatingPanel srp1 = new StarRatingPanel(this);
		srp1.setStar(partnerInfo.baseInfo.star);
		srp1.setX(49);
		srp1.setY(188);
		addChild(srp1);
		// 英雄名字
		addChild(createText().setTextSize(15).setTextColor(
				pMgr.getNameColor(rMgr.getReincarnateTimes(prinfo.partnerId)))
				.setBorderWidth(1).setBorderColor(pMgr.getNameBorderColor(rMgr.getReincarnateTimes(prinfo.partnerId))).setText(partnerInfo.roleName)
				.setWidth(111).setX(48).setY(212));

		// 转生后新英雄头像，达到三转后置灰
		addChild(
				createImage(partnerType.portraitId).setX(453).setY(73).setEnabled(
						!rcDisable));
		// 转生后新英雄职业
		addChild(createImage(pMgr.getJobIcon(partnerInfo.baseInfo.career))
				.setX(463).setY(84));
		// 转生后新英雄星级
		StarRatingPanel srp2 = new StarRatingPanel(this);
		// Both star panels show the current baseInfo.star; only the right one is greyed at the
		// cap.
		srp2.setStar(partnerInfo.baseInfo.star);
		srp2.setX(458);
		srp2.setY(197);
		srp2.setEnabled(!rcDisable);
		addChild(srp2);
		// 转生后新英雄名字
		addChild(createText().setTextSize(15).setTextColor(
				pMgr.getNameColor(rMgr
						.getReincarnateTimes(prinfo.partnerId) + 1))
				.setBorderWidth(1).setBorderColor(pMgr.getNameBorderColor(rMgr.getReincarnateTimes(prinfo.partnerId)+1)).setText(partnerInfo.roleName)
				.setWidth(111).setX(457).setY(220).setEnabled(!rcDisable));

		// 几转文字描述
		addChild(createText().setTextSize(15).setTextColor(
				rMgr.getReincarnateTimesDescColor(rMgr.getReincarnateTimes(prinfo.partnerId)+1)).setBorderWidth(1).setBorderColor(rMgr.getReincarnateTimesDescBorderColor(rMgr.getReincarnateTimes(prinfo.partnerId)+1)).setText(rMgr.getReincarnateTimesDesc(rMgr.getReincarnateTimes(prinfo.partnerId)+1)).setX(534)
				.setY(94));

		// 转生需要伙伴信息
		int needCount = Math.min(prinfo.needPartners.length,
				NEEDED_HERO_INFO_POS.length);
		// needCount is the smaller of needPartners.length and 3, so entries beyond the three
		// strips are not drawn and an empty array draws none.
		for (int i = 0; i < needCount; i++) {
			// Integer division runs before widening to double, so stars 6 and 7 both give 3 + 1 =
			// 4.
			final double star = (prinfo.needPartners[i].star / 2) + 1;
			  
			// With at most one fraction digit the formatter prints 4.0 as "4".
			NumberFormat format = NumberFormat.getNumberInstance();
			format.setMaximumFractionDigits(1);
			String strStar = format.format(star);
			// Three font runs: the level, the star with the name, then the satisfied suffix with 未
			// inserted when available is false.
			String info = "<font color='#c86c00'>Lv"
					+ prinfo.needPartners[i].level + " </font>";
			info += "<font color='#776724'>" + strStar + "星"
					+ prinfo.needPartners[i].name + " </font>";
			info += "<font color='#037237'>("
					+ (prinfo.needPartners[i].available ? "" : "未") + "满足)"
					+ "</font>";

			// Each slot uses the first x,y pair of its NEEDED_HERO_INFO_POS row; for example, slot
			// 1 is drawn at (210, 142).
			addChild(createRichText().setTextSize(16).setText(Html.fromHtml(info)).setX(
					NEEDED_HERO_INFO_POS[i][0]).setY(
					NEEDED_HERO_INFO_POS[i][1]));

		}

		// 转生前后属性对比
		int propCount = 0;
		// Current values use each property's bufVal, in the same order as newPropVal and the
		// labels drawn in initBg.
		int[] currPropVal = { partnerInfo.propertyInfo.strength.bufVal,
				partnerInfo.propertyInfo.toughness.bufVal,
				partnerInfo.propertyInfo.constitution.bufVal,
				partnerInfo.propertyInfo.shenfa.bufVal,
				partnerInfo.propertyInfo.agility.bufVal };
		int[] newPropVal = { prinfo.newPower, prinfo.newRenxing,
				prinfo.newTizhi, prinfo.newShenfa, prinfo.newMinjie };
		propCount = currPropVal.length;
		// Row i uses PROP_INFO_POS[i], with entries 0-1 for the current value and 2-3 for the new
		// one; for example, i 0 is drawn at (124, 284) and (319, 284).
		for (int i = 0; i < propCount; i++) {
			addChild(createText().setTextSize(15).setTextColor(0xffc86c00).setText(currPropVal[i])
					.setX(PROP_INFO_POS[i][0]).setY(PROP_INFO_POS[i][1]));
			int color = 0xffc86c00;
			// Only a changed value gets the second colour; an equal value keeps the left column's
			// colour.
			if (newPropVal[i] != currPropVal[i]) {
				color = 0xff038f24;
			}
			addChild(createText().setTextSize(15).setTextColor(color).setText(newPropVal[i])
					.setX(PROP_INFO_POS[i][2])
					.setY(PROP_INFO_POS[i][3]).setEnabled(!rcDisable));
		}

		// 转生技能提示
		String skillTips = "";
		// Counts 0, 1 and 2 all give the passive-skill tip. Any other value, 3 or more included,
		// shows the limit text, whose <br/> needs rich text.
		switch (rcTimes) {
		case 0:
			skillTips += "增加被动技";
			break;
		case 1:
			skillTips += "增加被动技";
			break;
		case 2:
			skillTips += "增加被动技";
			break;
		default:
			skillTips += "已经达到转生<br/>3次的上限";
			break;
		}
		addChild(createRichText().setText(Html.fromHtml(skillTips)).setTextSize(18).setTextColor(
				0xff5f4c00).setX(459).setY(292));

		// 转生按钮
		addChild(createButton("res/img01/common_anniu_xunlianwei.png").setTextSize(16).setBorderWidth(1).setBorderColor(
				0xff843500).setText("转生").setX(447).setY(341)
				.setShrinkOnClick(true).setClickPadding(20).setClickListener(
						new ClickListener() {

							@Override
							public void onClick(XSprite source) {

								// The request carries the partner's roleId from PartnerMgr.
								// waitBegin follows the send, and the handlers in this package
								// call waitEnd on every path.
								ReincarnateReq req = new ReincarnateReq();
								req.partnerId = partnerInfo.roleId;

								ServiceMgr.getCommunicator().send(
										12903, req);

								waitBegin();
							}
						}).setEnabled(!rcDisable));
	}

	/**
	 * The listener ignores its data argument, and updateView re-fetches the managers itself.
	 */
	private void listenToPreReincarnate() {

		GameObserver<ReincarnateMgr> listener = new GameObserver<ReincarnateMgr>() {

			@Override
			public void update(GameObservable source,
					ReincarnateMgr data) {
				updateView();
			}
		};

		listenTo(ReincarnateEvent.PRE_REINCARNATE, listener);
	}

}
