/*
 * Detail dialog for a tavern partner that can be recruited or refined. It stays empty until a
 * PARTNER_INFO_OBTAINED event arrives. The handler clears all children and rebuilds the frame,
 * portrait, job icon, name, description, five attribute values and a scrolling skill list from
 * RecruitMgr's last visited partner and obtained info, then centres the dialog. Recruit and refine
 * buttons appear only when the last visited way is 0, and each sends its request plus a tavern
 * info request for the same owner. Closing with the X button also steps the guide back; the action
 * buttons do not.
 */
package com.fenrelia.logic.recruit.view_v2;

import com.fenrelia.core.Communicator;
import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.recruit.model.RecruitEvent;
import com.fenrelia.logic.recruit.model.RecruitMgr;
import com.fenrelia.logic.recruit.model.packet.GetTavernInfoReq;
import com.fenrelia.logic.recruit.model.packet.RecruitPartnerReq;
import com.fenrelia.logic.recruit.model.packet.RefinePartnerDirectlyReq;
import com.fenrelia.logic.recruit.model.structure.PartnerSkillInfo;
import com.fenrelia.logic.recruit.model.structure.TavernPartnerInfo;
import com.fenrelia.logic.recruit.view_v2.component.PartnerSkillListPanel;

public class RecruitConfirmDialog extends XDialog {

	static final Logger LOG = LoggerFactory.get(RecruitConfirmDialog.class);

	/**
	 * View fields are reassigned on every rebuild, and the old instances are dropped by
	 * removeAllChildren in the event handler.
	 */
	private XImage _portraitImg;
	private XImage _jobImg;
	private XText _nameTxt;
	private XRichText _descTxt;

	private XText _strengthTxt;
	private XText _toughnessTxt;
	private XText _constitutionTxt;
	private XText _shenfaTxt;
	private XText _agilityTxt;

	private XScroller _skillContainer;

	public RecruitConfirmDialog(XWindow parent) {
		super(parent);
		listenToPartnerInfoObtained();
	}

	@Override
	public void close() {
		super.close();
		// The guide is stepped back after the dialog closes. Recruit and refine call closePanel
		// instead, so they leave the guide where it is.
		GuideViewMgr.backGuide(4);
	}

	// 关闭面板，不回退引导
	public void closePanel() {
		super.close();
	}

	private void initBg(final long ownerId, final byte way, final int version,
			final TavernPartnerInfo partner) {
		// 整个界面
		addChild(createPanel(27, 457, 290));
		addChild(createPanel(42, 413, 263).setX(22).setY(14));

		// 武将头像容器
		addChild(createImage("res/img01/common_nr_bj_touxiang.png").setX(41)
				.setY(35));

		// 人物属性栏
		String[] attrName = { "力量", "韧性", "体质", "身法", "敏捷" };
		// Each attribute row has three x,y points: the label background panel, the label text and
		// the value background. Rows are 20 px apart; row 2, for example, uses 296,58 / 306,61 /
		// 342,58.
		int[][][] attrPos = { { { 296, 38 }, { 306, 41 }, { 342, 38 } },
				{ { 296, 58 }, { 306, 61 }, { 342, 58 } },
				{ { 296, 78 }, { 306, 81 }, { 342, 78 } },
				{ { 296, 98 }, { 306, 101 }, { 342, 98 } },
				{ { 296, 118 }, { 306, 121 }, { 342, 118 } } };
		for (int i = 0; i < 5; i++) {
			addChild(createPanel(19, 45, 19)
					.setX(attrPos[i][0][0]).setY(attrPos[i][0][1]));
			addChild(createText()
					.setTextSize(13)
					.setTextColor(0xff2f1f00)
					.setText(attrName[i])
					.setX(attrPos[i][1][0])
					.setY(attrPos[i][1][1]));
			addChild(createPanel(19, 72, 19)
					.setX(attrPos[i][2][0])
					.setY(attrPos[i][2][1]));
		}

		// 长条边
		addChild(createImage("res/img04/recruit_nr_changtiaobian.png")
				.setX(43).setY(156));

		// 技能
		addChild(createText()
				.setTextSize(13)
				.setTextColor(0xff2f1f00)
				.setText("特有技能").setWidth(79)
				.setX(189).setY(150));

		// When way is not 0, only the close button is added and the dialog is view-only.
		if (way == 0) {
			// “招募”
			addChild(createButton("res/img01/common_nr_anniu_0.png")
					.setTextSize(15)
					.setTextColor(0xffffffff)
					.setBorderWidth(1)
					.setBorderColor(0xff003d28)
					.setText("招募")
					.setX(275)
					.setY(246).setShrinkOnClick(true)
					.setClickListener(new ClickListener() {

						@Override
						public void onClick(XSprite src) {
							// closePanel is used so the guide is not stepped back. The wait
							// starts, then the recruit request (4803) and a tavern info request
							// (4801) for the same owner are sent, in that order.
							closePanel();

							waitBegin();
							Communicator communicator = ServiceMgr
									.getCommunicator();
							RecruitPartnerReq req = new RecruitPartnerReq();
							req.ownerId = ownerId;
							req.versionNo = version;
							req.partnerTypeId = partner.partnerTypeId;
							req.partnerStar = partner.partnerStar;
							communicator
									.send(4803,
											req);

							GetTavernInfoReq req2 = new GetTavernInfoReq();
							req2.tavernOwnerId = ownerId;
							communicator.send(
									4801, req2);
						}
					}));

			// “直接炼化”
			addChild(createButton("res/img01/common_nr_anniu_huang_da.png")
					.setTextSize(15)
					.setTextColor(0xffffffff)
					.setBorderWidth(1)
					.setBorderColor(0xff843500)
					.setText("直接炼化")
					.setX(99)
					.setY(246).setShrinkOnClick(true)
					.setClickListener(new ClickListener() {

						@Override
						public void onClick(XSprite src) {
							// Same sequence as recruit, but with a refine request on 4807. The
							// captured owner, version and partner come from the event that built
							// this dialog.
							closePanel();

							waitBegin();
							Communicator communicator = ServiceMgr
									.getCommunicator();
							RefinePartnerDirectlyReq req = new RefinePartnerDirectlyReq();
							req.ownerId = ownerId;
							req.versionNo = version;
							req.partnerTypeId = partner.partnerTypeId;
							req.partnerStar = partner.partnerStar;
							communicator
									.send(4807,
											req);

							GetTavernInfoReq req2 = new GetTavernInfoReq();
							req2.tavernOwnerId = ownerId;
							communicator.send(
									4801, req2);
						}
					}));
		}

		addChild(createButton("res/img01/common_nr_guanbi.png")
				.setShrinkOnClick(true)
				.setClickPadding(20)
				.setClickListener(new ClickListener() {

					@Override
					public void onClick(XSprite src) {
						// Uses close rather than closePanel, so dismissing here also steps the
						// guide back.
						close();
					}
				}).setX(409).setY(6));
	}

	private void initAttr(ScenePartnerInfo partnerInfo) {
		// Each value is the attribute's initVal turned to text by string concatenation. It sits at
		// x 348, 6 px into its value background, and 2 px below the panel's y; strength, for
		// example, is at 40 over the panel at 38.
		_strengthTxt = getFilledAttrText(partnerInfo.propertyInfo.strength.initVal
				+ "");
		addChild(_strengthTxt.setX(348).setY(40));

		_toughnessTxt = getFilledAttrText(partnerInfo.propertyInfo.toughness.initVal
				+ "");
		addChild(_toughnessTxt.setX(348).setY(60));

		_constitutionTxt = getFilledAttrText(partnerInfo.propertyInfo.constitution.initVal
				+ "");
		addChild(_constitutionTxt.setX(348).setY(80));

		_shenfaTxt = getFilledAttrText(partnerInfo.propertyInfo.shenfa.initVal
				+ "");
		addChild(_shenfaTxt.setX(348).setY(100));

		_agilityTxt = getFilledAttrText(partnerInfo.propertyInfo.agility.initVal
				+ "");
		addChild(_agilityTxt.setX(348).setY(120));
	}

	private XText getFilledAttrText(String text) {
		XText xt = createText();
		xt.setTextSize(13);
		xt.setTextColor(0xffc07d23);
		xt.setText(text);
		xt.setWidth(60);
		return xt;
	}

	private void initSkill(PartnerSkillInfo[] skillInfos) {
		// A 360 by 77 scroller with orientation 1 holds one PartnerSkillListPanel, which is filled
		// with the skill infos before it is added.
		_skillContainer = createScroller(360, 77);
		_skillContainer.setOrientation(1);
		addChild(_skillContainer.setX(53).setY(168));

		PartnerSkillListPanel p = new PartnerSkillListPanel(this);
		p.fill(skillInfos);
		_skillContainer.addChild(p);
	}

	private void listenToPartnerInfoObtained() {
		// 监听武将信息
		listenTo(RecruitEvent.PARTNER_INFO_OBTAINED,
				new GameObserver<RecruitMgr>() {

					@Override
					public void update(GameObservable gameObservable,
							RecruitMgr recruitMgr) {
						// Clearing first makes each event rebuild the whole dialog instead of
						// stacking a second copy of the layout on top of the old one.
						removeAllChildren();
						long ownerId = recruitMgr.getOwnerId();
						byte way = recruitMgr.getLastVisitedWay();
						int version = recruitMgr.getVersion();
						TavernPartnerInfo partner = recruitMgr
								.getLastVisitedPartner();
						ScenePartnerInfo partnerInfo = recruitMgr
								.getLastObtainedPartnerInfo();
						PartnerSkillInfo[] skillInfos = recruitMgr
								.getLastObtainedSkillInfos();

						// Background and buttons are added before the partner-specific views. The
						// partner type is looked up by the visited partner's type id and star.
						initBg(ownerId, way, version, partner);
						PartnerMgr pMgr = GameModelMgr
								.get(PartnerMgr.class);
						PartnerType type = pMgr.getPartnerType(partner.partnerTypeId, partner.partnerStar);

						// 头像
						_portraitImg=createImage(type.portraitId);
						// The portrait is scaled to 0.8 on both axes before it is placed.
						_portraitImg.scaleX(0.8f, 0).scaleY(0.8f, 0).setX(38).setY(25);
						addChild(_portraitImg);

						// 职业
						_jobImg = createImage(pMgr.getJobIcon(type.job));
						_jobImg.setX(43).setY(26);
						addChild(_jobImg);

						// 名字
						_nameTxt = createText();
						_nameTxt.setTextSize(15).setTextColor(0xff037237).setText(partner.partnerName).setWidth(73).setX(47)
								.setY(124);
						addChild(_nameTxt);
						
						// 介绍
						_descTxt=createRichText();
						_descTxt.setTextSize(12).setTextColor(0xff676134).setText(type.description).setWidth(144).setHeight(56).setX(140).setY(40);
						addChild(_descTxt);

						// Attributes and skills come from the last obtained partner info, not from
						// the visited TavernPartnerInfo. Centring waits until every child has been
						// added.
						initAttr(partnerInfo);
						initSkill(skillInfos);
						centerToWindow();
					}
				});
	}
}
