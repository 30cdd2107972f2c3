/*
 * Builds one fixed-layout partner card for the GetBeauty screen and fills it from a
 * GetBeautyPartnerInfo. The constructor lays out several parts: a tappable background that calls
 * back into the creating GetBeautyView, a portrait, a name, five stat texts, a skill icon holder
 * and a skill name. fill sets the texts and rebuilds the skill icon, whose tap sends a skill-tip
 * request, and it may be called again on the same card.
 */
package com.fenrelia.logic.getbeauty.view.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.getbeauty.model.structure.GetBeautyPartnerInfo;
import com.fenrelia.logic.getbeauty.view.GetBeautyView;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.recruit.model.packet.GetSkillTipReq;
import com.fenrelia.logic.recruit.model.structure.PartnerTypeArray;
import com.fenrelia.util.UiUtils;

public class BeautyPanel extends XSprite {

	public BeautyPanel(final XSprite creator, String portrait, final boolean left) {
		super(creator);
		// The creator must be a GetBeautyView; any other XSprite makes this cast throw
		// ClassCastException.
		final GetBeautyView gbView = (GetBeautyView) creator;
		addChild(createImage("res/img00/activity_bt_dianjixuanze.png").setX(14).setY(15).setClickable(true)
		.setClickListener(new ClickListener() {
			
			@Override
			public void onClick(XSprite src) {
				// Sends the view the left flag captured from the constructor argument.
				gbView.onBeautyClicked(left);
			}
		}));
		addChild(createImage(portrait).setX(22).setY(30));
		{
			mName = createText();
			addChild(mName.setTextSize(14).setTextColor(0xff037237).setWidth(56).setX(21).setY(94));
		}
		{
			mPower = createText();
			addChild(mPower.setTextSize(13).setTextColor(0xffc86c00).setWidth(42).setX(111).setY(48));
		}
		{
			mTizhi = createText();
			addChild(mTizhi.setTextSize(13).setTextColor(0xffc86c00).setWidth(42).setX(189).setY(48));
		}
		{
			mRenxing = createText();
			addChild(mRenxing.setTextSize(13).setTextColor(0xffc86c00).setWidth(42).setX(111).setY(67));
		}
		{
			mShenfa = createText();
			addChild(mShenfa.setTextSize(13).setTextColor(0xffc86c00).setWidth(42).setX(111).setY(88));
		}
		{
			mMinjie = createText();
			addChild(mMinjie.setTextSize(13).setTextColor(0xffc86c00).setWidth(42).setX(189).setY(67));
		}
		{
			addChild(createImage("res/img01/common_nr_bj_tubiao.png").scaleX(0.7f, 0).scaleY(0.7f, 0).setX(57).setY(124));
			mSkillIcon = createSprite();
			addChild(mSkillIcon.scaleX(0.7f, 0).scaleY(0.7f, 0).setX(60).setY(127));
		}
		{
			mSkillName = createText();
			// Shows the literal text "null" until fill replaces it with the skill name.
			addChild(mSkillName.setText("null").setTextSize(15).setTextColor(0xfffffc0c).setTextAlign(2)
					.setBorderWidth(1).setBorderColor(0xffa34402).setX(113).setY(138));
		}
	}
	
	public void fill(final GetBeautyPartnerInfo info) {
		PartnerMgr pMgr = GameModelMgr.get(PartnerMgr.class);
		// The display name comes from PartnerMgr's type table, looked up by info.partnerTypeId,
		// while the stats are copied from info as they are.
		PartnerTypeArray partnerType = pMgr.getPartnerTypeArray(info.partnerTypeId);
		mName.setText(partnerType.name);
		mPower.setText(info.power);
		mTizhi.setText(info.tizhi);
		mRenxing.setText(info.renxing);
		mShenfa.setText(info.shenfa);
		mMinjie.setText(info.minjie);
		//技能Icon
		mSkillIcon.removeAllChildren();
		
		// The holder is cleared first so that repeated fill calls do not stack icons. Here and
		// below only skillInfos[0] is used, so info must carry at least one skill. The image name
		// is turned into a resource id through UiUtils.getResId.
		mSkillIcon.addChild(createImage(UiUtils.getResId(A.img.class,
				info.skillInfos[0].skillImage)).setClickable(true)
				.setClickListener(new ClickListener() {

					@Override
					public void onClick(XSprite src) {
						// The handler reads the skill id from the captured info when tapped, then
						// sends it as message 4806 after waitBegin.
						waitBegin();
						GetSkillTipReq req = new GetSkillTipReq();
						req.skillId = info.skillInfos[0].skillId;
						ServiceMgr.getCommunicator().send(
								4806, req);
					}
				}));
		mSkillName.setText(info.skillInfos[0].skillName);
	}

	static final Logger LOG = LoggerFactory.get(BeautyPanel.class);
	private XText mName;
	private XText mPower;
	private XText mTizhi;
	private XText mRenxing;
	private XText mShenfa;
	private XText mMinjie;
	private XSprite mSkillIcon;
	private XText mSkillName;
	
}
