/*
 * Result dialog shown after a partner is recruited. The constructor builds a fixed frame, a name
 * text and a star panel, then listens for PARTNER_RECRUITED. Each event hands a ScenePartnerInfo
 * to showParnter. That method swaps in the partner's portrait and job icon, sets the name and star
 * rating, starts a glow animation and pins the dialog at a fixed spot. The confirm button closes
 * the dialog and may advance the guide.
 */
package com.fenrelia.logic.recruit.view_v2;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniRotate;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.recruit.model.RecruitEvent;
import com.fenrelia.logic.recruit.view_v2.component.StarRatingPanel;

public class RecruitCompleteDialog extends XDialog {

	static final Logger LOG = LoggerFactory.get(RecruitCompleteDialog.class);
	/**
	 * Time unit for the glow animation. Each alpha phase lasts FRAME_SPEED * 17 = 697 and the
	 * whole run lasts FRAME_SPEED * 51 = 2091, in the animation classes' unit.
	 */
	private static final int FRAME_SPEED = 41;
	/**
	 * Origin of the layout. Coordinates are written in absolute form and REF_POS is subtracted to
	 * get child offsets; for example, the inner panel at 308,103 lands at 21,14 inside the dialog.
	 */
	private static final int[] REF_POS = { 287, 89 };
	/**
	 * Portrait and job icon are recreated on each recruit event, so they are kept here to remove
	 * the previous ones first.
	 */
	private XImage _portraitImg;
	private XImage _jobImg;
	private XText _nameTxt;
	private StarRatingPanel _ratingPanel;

	public RecruitCompleteDialog(XWindow parent) {
		super(parent);
		initBg();
		initCtnt();
		listenToPartnerRecruited();
	}

	@Override
	public int getBackgroundColor() {
		return 0xbb000000;
	}

	private void initBg() {
		// 整个界面
		addChild(createPanel(27, 228, 265).setX(287 - REF_POS[0]).setY(
				89 - REF_POS[1]));
		addChild(createPanel(2, 186, 239).setX(308 - REF_POS[0]).setY(
				103 - REF_POS[1]));
		addChild(createImage("res/img04/recruit_nr_huodexinmingxian.png")
				.setX(344 - REF_POS[0]).setY(106 - REF_POS[1]));
		addChild(createImage("res/img01/common_nr_bj_datouxiang.png").setX(
				345 - REF_POS[0]).setY(139 + 3 - REF_POS[1]));
		addChild(createPanel(332, 184, 8).setX(309 - REF_POS[0]).setY(
				288 + 3 - REF_POS[1]));

		// “确认”按钮
		addChild(createButton("res/img01/common_nr_anniu_0.png")
				.setTextSize(15).setTextColor(0xffffffff).setText("确认")
				.setShrinkOnClick(true).setClickListener(new ClickListener() {
					@Override
					public void onClick(XSprite src) {
						close();
						GuideNewMgr gMgr = GameModelMgr
								.get(GuideNewMgr.class);
						// The dialog closes first; the guide moves on only when its current system
						// panel value is 4.
						if (gMgr.getSystemPanel() == 4) {
							GuideViewMgr.nextGuide(4);
						}
					}
				}).setX(361 - REF_POS[0]).setY(304 + 3 - REF_POS[1]));
	}

	private void initCtnt() {
		// 武将名称
		addChild(_nameTxt = createText());
		_nameTxt.setTextSize(15).setTextColor(0xff037237).setWidth(73).setX(364 - REF_POS[0])
				.setY(252 + 3 - REF_POS[1]);

		// 星级
		addChild(_ratingPanel = new StarRatingPanel(this));
		_ratingPanel.setX(347 - REF_POS[0]).setY(272 - REF_POS[1]);
	}

	private void showParnter(ScenePartnerInfo partnerInfo) {
		// 显示武将信息
		short typeId = partnerInfo.baseInfo.typeId;
		int star = partnerInfo.baseInfo.star;
		PartnerMgr partnerMgr = GameModelMgr.get(PartnerMgr.class);
		// The partner type is looked up by both type id and star, and it supplies the portrait and
		// the job used for the icon.
		PartnerType partnerType = partnerMgr.getPartnerType(typeId, star);

		// 头像
		removeChild(_portraitImg);
		addChild(_portraitImg = createImage(partnerType.portraitId));
		_portraitImg.setX(341 - REF_POS[0]).setY(129 - REF_POS[1]);

		// 职业
		removeChild(_jobImg);
		addChild(_jobImg = createImage(partnerMgr.getJobIcon(partnerType.job)));
		_jobImg.setX(352 - REF_POS[0]).setY(140 - REF_POS[1]);

		// 名字
		_nameTxt.setText(partnerInfo.roleName);

		// 星级
		_ratingPanel.setStar(star);

		// 光效
		XAnimation shinyAni = createAnimation(createImage("res/img01/common_nrguangxian.png"));
		// Glow timeline: alpha fades from 1 to 0.5 over 0-697, back to 1 over 697-1394, then out
		// to 0 over 1394-2091. Meanwhile the image turns from 0 to 270 degrees across the full
		// 2091.
		shinyAni.play(new AniAlpha(1f, 0.5f, FRAME_SPEED * 17));
		shinyAni.play(new AniAlpha(0.5f, 1f, FRAME_SPEED * 17).setStartOffset(FRAME_SPEED * 17));
		shinyAni.play(new AniAlpha(1f, 0f, FRAME_SPEED * 17).setStartOffset(FRAME_SPEED * 34));
		shinyAni.play(new AniRotate(0f, 270f, FRAME_SPEED * 51));
		shinyAni.setX(293 - REF_POS[0]);
		shinyAni.setY(90 - REF_POS[1]);
		addChild(shinyAni);

		// Size is measured after the new children are in place. The dialog is then pinned at
		// 287,56 rather than centred.
		measureSize();
		setX(287);
		setY(56);
		LOG.d("dlg x: " + getX() + ", dlg y: " + getY() +
				", dlg width: " + getWidth() + ", dlg height: " + getHeight());
	}

	private void listenToPartnerRecruited() {
		// 监听武将信息
		listenTo(RecruitEvent.PARTNER_RECRUITED,
				new GameObserver<ScenePartnerInfo>() {

					@Override
					public void update(GameObservable src, ScenePartnerInfo partnerInfo) {
						showParnter(partnerInfo);
					}
				});
	}
}
