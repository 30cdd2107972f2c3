/*
 * Renders one tavern partner card: fill rebuilds the card from a TavernPartnerInfo and stores it
 * in _partner, which the recruit click handler later reads to build its request. Clicking the
 * portrait or the recruit button starts a wait, closes the guide, sends message 4805 with the
 * partner's type and star, and records the partner as last visited in RecruitMgr. The portrait
 * listener and the button are only added when the viewer is the caves owner or master.
 */
package com.fenrelia.logic.recruit.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.CavesRoleInfo;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.recruit.model.RecruitMgr;
import com.fenrelia.logic.recruit.model.packet.GetPartnerInfoReq;
import com.fenrelia.logic.recruit.model.structure.TavernPartnerInfo;
import com.fenrelia.logic.role.model.RoleMgr;

public class TavernPartnerPanel extends XSprite {
	private static final int MAX_STAR_COUNT = 7;
	static final Logger LOG = LoggerFactory.get(TavernPartnerPanel.class);
	/**
	 * Layout coordinates below are written as absolute values minus this origin; for example, the
	 * portrait at 244, 72 lands at 34, 16 within the card.
	 */
	private static final int[] REF_POS = { 210, 56 };

	private XImage _portraitImg;
	private XImage _jobImg;
	private XText _nameTxt;
	private XImage[] _starImg;
	private XRichText _descTxt;
	private XButton _recruitBtn;

	/**
	 * Set by fill; RECRUIT_LISTENER reads the type id and star from it at click time.
	 */
	private TavernPartnerInfo _partner;

	private final ClickListener RECRUIT_LISTENER = new ClickListener() {
		@Override
		public void onClick(XSprite src) {
			waitBegin();
			GuideEvent.GUIDE_CLOSE.notifyObservers();

			GetPartnerInfoReq req = new GetPartnerInfoReq();
			req.partnerTypeId = _partner.partnerTypeId;
			req.partnerStar = _partner.partnerStar;
			ServiceMgr.getCommunicator().send(4805, req);
			
			RecruitMgr recruitMgr = GameModelMgr.get(RecruitMgr.class);
			recruitMgr.setLastVisitedPartner(_partner, (byte)0);
		}
	};

	public TavernPartnerPanel(XSprite creator) {
		super(creator);
		_starImg = new XImage[MAX_STAR_COUNT];
	}

	/**
	 * Clears all children first, so every call rebuilds the whole card and replaces the previous
	 * star images.
	 */
	public void fill(TavernPartnerInfo info) {
		removeAllChildren();
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		CavesRoleInfo cavesRoleInfo = cavesMgr.getCavesRoleInfo();
		
		initBg();

		_partner = info;
		PartnerMgr partnerMgr = GameModelMgr.get(PartnerMgr.class);
		PartnerType partnerType = partnerMgr.getPartnerType(
				info.partnerTypeId, info.partnerStar);

		addChild(_portraitImg = createImage(partnerType.portraitId));
		_portraitImg.setX(244 - REF_POS[0]).setY(72 - REF_POS[1]);
		if(roleMgr.getRoleId() == cavesRoleInfo.ownerId_ || roleMgr.getRoleId() == cavesRoleInfo.masterId_)
		_portraitImg.setClickListener(RECRUIT_LISTENER);

		_jobImg = createImage(partnerMgr.getJobIcon(partnerType.job));
		_jobImg.setX(255 - REF_POS[0]);
		_jobImg.setY(83 - REF_POS[1]);
		addChild(_jobImg);

		_nameTxt = createText();
		_nameTxt.setWidth(73);
		_nameTxt.setX(267 - REF_POS[0]).setY(198 - REF_POS[1]);
		_nameTxt.setText(info.partnerName);
		_nameTxt.setTextSize(15);
		_nameTxt.setTextColor(0xff037237);
		addChild(_nameTxt);

		_descTxt = createRichText();
		_descTxt.setX(229 - REF_POS[0]).setY(266 - REF_POS[1]);
		_descTxt.setWidth(150);
		_descTxt.setHeight(90);
		_descTxt.setText(partnerType.description);
		_descTxt.setTextSize(15);
		_descTxt.setTextColor(0xff676134);
		addChild(_descTxt);
		
		_recruitBtn = createButton("res/img01/common_nr_anniu_0.png");
		_recruitBtn.setShrinkOnClick(true);
		_recruitBtn.setClickPadding(10);
		_recruitBtn.setText("招募");
		_recruitBtn.setTextSize(17);
		_recruitBtn.setClickListener(RECRUIT_LISTENER);
		if(roleMgr.getRoleId() == cavesRoleInfo.ownerId_ || roleMgr.getRoleId() == cavesRoleInfo.masterId_)
		addChild(_recruitBtn.setX(53).setY(312));
		
		// A partner already recruited gets a grayed, unclickable portrait and a disabled button;
		// otherwise both are re-enabled.
		if (info.hasRecruited) {
			_portraitImg.setClickable(false);
			_portraitImg.setGrayscale(true);
			_recruitBtn.setEnabled(false);
		} else {
			_portraitImg.setClickable(true);
			_portraitImg.setGrayscale(false);
			_recruitBtn.setEnabled(true);
		}

		// 显示星级
		int lightStarCount = (info.partnerStar + 1) / 2;
		// Each full star covers two star levels. For partnerStar 4: light is 2, half is 1 and gray
		// is 4.
		int halfLightStarCount = (info.partnerStar + 1) % 2;
		int grayStarCount = MAX_STAR_COUNT -  lightStarCount - halfLightStarCount;
		// Fills the array from the right end, so the left to right order is full stars, then the
		// half star, then gray stars; for the 4 example, indices 6 to 3 are gray, 2 is half, and 1
		// and 0 are full.
		int idx = MAX_STAR_COUNT - 1;
		for (int i = 0; i < grayStarCount; i++) {
			_starImg[idx--] = createImage("res/img01/common_nr_xingxing_2.png");
		}
		for (int h = 0; h < halfLightStarCount; h++) {
			_starImg[idx--] = createImage("res/img01/common_nr_xingxing_1.png");
		}
		for (int l = 0; l < lightStarCount; l++) {
			_starImg[idx--] = createImage("res/img01/common_nr_xingxing.png");
		}

		// Stars are spaced 14 px apart starting at x 38.
		for (int j = 0; j < _starImg.length; j++) {
			addChild(_starImg[j].setX(248 - REF_POS[0] + j * 14 ).setY(216 - REF_POS[1]));
		}
	}

	/**
	 * Draws the card frame, the portrait backdrop and a divider scaled to 162 px wide, before any
	 * partner content.
	 */
	private void initBg() {
		addChild(createPanel(74, 187, 353).setX(0).setY(0));
		
		addChild(createImage("res/img01/common_nr_bj_datouxiang.png")
				.setX(248 - REF_POS[0]).setY(85 - REF_POS[1]));
		
		addChild(createImage("res/img01/common_nr_tiaobian_1.png").scaleWidth(162)
				.setX(220 - REF_POS[0]).setY(245 - REF_POS[1]));
	}
}
