/*
 * One deity card: portrait with job icon, name and an unlock requirement line. fill rebuilds all
 * children from a PartnerTypeArray. It greys out and disables the portrait when the requirement is
 * not met, which is a cleared dungeon or, failing that, enough prestige. Clicking an enabled
 * portrait sends a partner info request for the stored partner and records that partner in
 * RecruitMgr as visited through the deity tab.
 */
package com.fenrelia.logic.recruit.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dungeon.model.DungeonMgr;
import com.fenrelia.logic.dungeon.model.structure.DungeonInfo;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.recruit.model.RecruitMgr;
import com.fenrelia.logic.recruit.model.packet.GetPartnerInfoReq;
import com.fenrelia.logic.recruit.model.structure.PartnerTypeArray;
import com.fenrelia.logic.recruit.model.structure.TavernPartnerInfo;
import com.fenrelia.logic.role.model.RoleMgr;

public class DeityPartnerPanel extends XSprite {
	
	static final Logger LOG = LoggerFactory.get(DeityPartnerPanel.class);
			
	/**
	 * Coordinates below were laid out relative to the lower slider's origin in DeityPanel (37,
	 * 258). Subtracting this makes them local; for example, the portrait lands at 60-37 = 23,
	 * 261-258 = 3.
	 */
	private static final int[] REF_POS = {37, 258};

	private XImage _portraitImg;
	private XImage _jobImg;
	private XText _nameTxt;
	private XText _descTxt;
	
	private TavernPartnerInfo _partner;

	/**
	 * Reads _partner at click time. _partner is set at the end of fill, and the portrait carrying
	 * this listener exists only after fill.
	 */
	private final ClickListener RECRUIT_LISTENER = new ClickListener() {
		@Override
		public void onClick(XSprite src) {
			waitBegin();
			GetPartnerInfoReq req = new GetPartnerInfoReq();
			req.partnerTypeId = _partner.partnerTypeId;
			req.partnerStar = _partner.partnerStar;
			ServiceMgr.getCommunicator().send(4805, req);
			GameModelMgr.get(RecruitMgr.class).setLastVisitedPartner(_partner, RecruitMgr.VISIT_WAY_DEITY);
		}
	};

	public DeityPartnerPanel(XSprite creator) {
		super(creator);
	}
	
	public void fill(PartnerTypeArray info) {
		// Clearing first lets the same panel be refilled without stacking old images.
		removeAllChildren();
		
		initBg();
		
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		PartnerMgr partnerMgr = GameModelMgr.get(PartnerMgr.class);
		DungeonMgr dungeonMgr = GameModelMgr.get(DungeonMgr.class);
		
		_portraitImg = createImage(info.portraitId);
		_portraitImg.setClickListener(RECRUIT_LISTENER);
		_portraitImg.setX(60 - REF_POS[0]).setY(261 - REF_POS[1]);
		addChild(_portraitImg);
		_jobImg = createImage(partnerMgr.getJobIcon(info.job));
		_jobImg.setX(70 - REF_POS[0]).setY(271 - REF_POS[1]);
		addChild(_jobImg);
		
		_nameTxt = createText();
		_nameTxt.setX(60 - REF_POS[0]).setY(388 - REF_POS[1]);
		_nameTxt.setWidth(118);
		_nameTxt.setText(info.name);
		_nameTxt.setTextSize(15);
		_nameTxt.setTextColor(0xff037237);
		addChild(_nameTxt);
		
		_descTxt = createText();
		_descTxt.setX(60 - REF_POS[0]).setY(402 - REF_POS[1]);
		_descTxt.setWidth(118);
		_descTxt.setTextSize(15);
		_descTxt.setTextColor(0xff676134);
		// A non-zero needDungeon takes priority, and needPrestige is then not consulted.
		if (info.needDungeon != 0) {
			DungeonInfo dungeonInfo = dungeonMgr.getDungeon(info.needDungeon);
			_descTxt.setText("通关" + dungeonInfo.name + "可招募");
			if (!dungeonMgr.hasConquered(dungeonInfo.id)) {
				_portraitImg.setClickable(false);
				_portraitImg.setGrayscale(true);
			} else {
				_portraitImg.setClickable(true);
				_portraitImg.setGrayscale(false);
			}
		} else {
			int needPrestige = info.needPrestige;
			// Large values are shown in units of 10000 using integer division, so 150000 shows 15
			// and 123456 shows 12. Values below 100000 are shown as is.
			if (info.needPrestige >= 100000) {
				needPrestige = info.needPrestige / 10000;
				_descTxt.setText(needPrestige + "万 声望可招募");
			} else {
				_descTxt.setText(needPrestige + " 声望可招募");
			}
			// Compares against the unscaled requirement. The state reflects prestige at fill time
			// and changes only when fill runs again.
			if (roleMgr.getPrestige() < info.needPrestige) {
				_portraitImg.setClickable(false);
				_portraitImg.setGrayscale(true);
			} else {
				_portraitImg.setClickable(true);
				_portraitImg.setGrayscale(false);
			}
		}
		addChild(_descTxt);
		
		_partner = new TavernPartnerInfo();
		// The star level comes from the first starGroup entry, so starGroup must hold at least one
		// element.
		_partner.partnerStar = info.starGroup[0].starLevel;
		_partner.partnerName = info.name;
		_partner.partnerTypeId = (short) info.typeId;
	}
	
	private void initBg() {
		addChild(createPanel(37, 165, 165).setX(0).setY(0));
		addChild(createImage("res/img01/common_nr_bj_datouxiang.png").setX(64 - REF_POS[0]).setY(274 - REF_POS[1]));
	}
}
