/*
 * Shows a partner's job icon, level, name, star rating and faded portrait, and plays a pulse on
 * the stars. Positions are written as absolute screen coordinates minus BASE_POS, so the job icon
 * lands at 484-390 = 94. fill rebuilds every child and must run before playUpAni, which uses the
 * star panel and animation created in fill.
 */
package com.fenrelia.logic.upgradestar.view.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.AniBrightness;
import com.fenrelia.engine.sprite.animation.AniScale;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.recruit.view_v2.component.StarRatingPanel;

public class PartnerInfoPage extends XSprite {
	static final Logger LOG = LoggerFactory.get(PartnerInfoPage.class);
	
	private final static int[] BASE_POS = new int[]{390, 31};
	
	private XImage mCareerImg;
	private XImage mFullLengthPortraitImg;
	private XText mNameTxt;
	private XText mLvTxt;
	private StarRatingPanel mStarRatingPn;
	private XAnimation mStarRatingAni;

	public PartnerInfoPage(XSprite parent) {
		super(parent);
		setWidth(398);
		setHeight(442);
	}
	
	public void fill(ScenePartnerInfo partner, PartnerType partnerType) {
		removeAllChildren();
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		addChild(mCareerImg = createImage(pMgr.getJobIcon2(partnerType.job)));
		mCareerImg.setX(484 - BASE_POS[0]).setY(51 - BASE_POS[1]);
		addChild(mLvTxt = createText());
		mLvTxt.setTextSize(15).setTextColor(0xffeae637).setBorderWidth(1)
			.setBorderColor(0xff975003).setText("LV " + partner.baseInfo.level)
			.setX(565 - BASE_POS[0]).setY(55 - BASE_POS[1]);
		addChild(mNameTxt = createText());
		mNameTxt.setTextSize(15).setTextColor(0xff5f4c00)
			.setText(partner.roleName).setX(616 - BASE_POS[0]).setY(55 - BASE_POS[1]);
		mStarRatingPn = new StarRatingPanel(this);
		// measureSize fixes the panel's width and height, which playUpAni reads to find the scale
		// center.
		mStarRatingPn.setMaxStar(partnerType.maxStar).setStar(partner.baseInfo.star).measureSize();
		// The star panel is wrapped in an animation sprite so it can be scaled and brightened as a
		// whole.
		mStarRatingAni = createAnimation(mStarRatingPn);
		mStarRatingAni.setX(559 - BASE_POS[0]);
		mStarRatingAni.setY(69 - BASE_POS[1]);
		addChild(mStarRatingAni);
		addChild(createImage("res/img01/common_nr_bj_wenlitu_da.png")
			.setX(469 - BASE_POS[0]).setY(122 - BASE_POS[1]));
		addChild(mFullLengthPortraitImg = createImage(partnerType.fullLengthId));
		mFullLengthPortraitImg.setAlpha(0.7f).setX(524 - BASE_POS[0]).setY(106 - BASE_POS[1]);
	}
	
	public void playUpAni(int delayMs) {
		// Scaling is centered on the middle of the star panel, so it grows in place.
		int scaleCenterX = mStarRatingPn.getWidth() / 2;
		int scaleCenterY = mStarRatingPn.getHeight() / 2;
		// Earlier animations are cleared so repeated calls do not stack.
		mStarRatingAni.clearAnimation();
		// With a delay of 200, the stars grow to 110% from 200 to 387 ms and shrink back from 387
		// to 574 ms, while three 125 ms brightness fades start at 200, 325 and 450 ms.
		mStarRatingAni.play(new AniScale(1, 1.1f, scaleCenterX, scaleCenterY, 187)
				.setStartOffset(delayMs))
			.play(new AniScale(1.1f, 1, scaleCenterX, scaleCenterY, 187)
				.setStartOffset(delayMs+187))
			.play(new AniBrightness(1,0, 125).setStartOffset(delayMs))
			.play(new AniBrightness(1,0, 125).setStartOffset(delayMs+125))
			.play(new AniBrightness(1,0, 125).setStartOffset(delayMs+250));
	}
}
