/*
 * Intro dialog for the first guide step. initBg lays out fixed-position images, an intro text, a
 * looping butterfly frame animation and a start button, and onShowed starts the entrance and arrow
 * animations once the dialog is on screen. The start button closes the dialog, sets the mission
 * flag in GuideNewMgr and notifies GUIDE_OPEN_MISSION, handing control to whatever observes that
 * event.
 */
package com.fenrelia.logic.guide.view;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideNewMgr;

public class GuideFirstView extends XDialog {
	static final Logger LOG = LoggerFactory.get(GuideFirstView.class);
	/**
	 * mAni, mAni1 and mArrow are filled in initBg and only played in onShowed; the constructor
	 * calls initBg, so they exist before the dialog can be shown.
	 */
	private XAnimation mAni;
	private XAnimation mAni1;
	private XSprite mButterFly; //蝴蝶动画
	private XAnimation mArrow;

	public GuideFirstView(XWindow window) {
		super(window);
		initBg();
	}

	public void initBg() {
		addChild(createImage("res/img02/guide_nr_bj_ditu.png").setX(259).setY(202));
		addChild(createImage("res/img02/guide_nr_renwu.png").setX(34).setY(65));

		mAni = createAnimation();
		mAni.addChild(createImage("res/img02/guide_biaoti_huanying.png").setX(797).setY(163));
		addChild(mAni);

		mAni1 = createAnimation();
		mAni1.addChild(createImage("res/img02/guide_nr_shuomingmiaoshu.png").setX(211).setY(364));
		addChild(mAni1);

		mArrow = createAnimation();
		mArrow.addChild(createImage("res/img01/common_nr_anniu_jiantou.png").setX(620).setY(300));
		addChild(mArrow);

		mButterFly = createSprite();
		XAnimation boss = createAnimation();
		// The butterfly frames loop inside a child animation of mButterFly, so positioning
		// mButterFly moves the whole animation.
		boss.play(AniFrame.create(mButterFly, "res/ani1/zlogin_hudie.jta").setPlayMode(Ani.PlayMode.REPEAT));
		mButterFly.addChild(boss);
		addChild(mButterFly.setX(309).setY(207));

		addChild(createRichText()
				.setText(
						"　　在这里您将踏上修仙之旅。随着等级提升您将可以招募仙友寻仙问道，收集材料打造法宝，开辟洞府炼化仙丹，加入仙盟争夺领地，还有九十九重天和十八层地狱等神秘世界等待您的探索。")
				.setTextSize(15).setTextColor(0xff676134).setWidth(294).setX(329).setY(230));

		XButton btn = createButton("res/img01/common_nr_anniu_0.png");
		btn.setShrinkOnClick(true);
		btn.setText("开始旅程");
		btn.setTextSize(16);
		btn.setClickPadding(15);
		// The mission flag is set before the event is notified, so GUIDE_OPEN_MISSION observers
		// already see it as true.
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite xSprite) {
				close();
				GameModelMgr.get(GuideNewMgr.class).setMissionShow(true);
				GuideEvent.GUIDE_OPEN_MISSION.notifyObservers();
			}
		});
		addChild(btn.setX(542).setY(319));
	}

	@Override
	protected void onShowed() {
		// Staggered starts: the title slides by -500 in x after a 1000 delay, the description
		// fades from 0 to 1 after 3000, and the arrow starts bouncing at once and keeps repeating.
		mAni.play(new AniMove(-500, 0, 250).setStartTime(1000));
		mAni1.play(new AniAlpha(0f, 1f, 250).setStartTime(3000));
		mArrow.play(new AniMove(20, 0, 250).setPlayMode(Ani.PlayMode.REPEAT_REVERSE));
	}
}
