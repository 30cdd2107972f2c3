/*
 * Skill tip dialog. The constructor builds a static frame with labels and an empty container,
 * listens for SKILL_TIP_OBTAINED and centres itself. Each event posts a task that reads the
 * current SkillTipInfo from RecruitMgr and rebuilds the container. The rebuilt container shows the
 * skill icon, name, level, and the current and next level descriptions, whose n1, n2 and n3
 * placeholders are filled by getSkillDesc.
 */
package com.fenrelia.logic.recruit.view_v2;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.recruit.model.RecruitEvent;
import com.fenrelia.logic.recruit.model.RecruitMgr;
import com.fenrelia.logic.recruit.model.structure.SkillTipInfo;
import com.fenrelia.util.UiUtils;

public class RecruitSkillTipDialog extends XDialog {

	static final Logger LOG = LoggerFactory.get(RecruitSkillTipDialog.class);
	/**
	 * Holds all per-skill views, so updateTips can wipe them without touching the static frame.
	 */
	private XSprite mContainer;

	public RecruitSkillTipDialog(XWindow parent) {
		super(parent);
		initBg();
		listenToSkillTips();
		centerToWindow();
	}

	public void initBg() {
		addChild(createPanel(27, 271, 337));
		addChild(createPanel(42, 229, 312).setX(22).setY(14));
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				close();
			}
		});
		addChild(btn.setClickPadding(25).setShrinkOnClick(true).setX(227)
				.setY(12));
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(44)
				.setY(40));
		addChild(createImage("res/img01/common_nr_tiaobian_1.png")
				.scaleWidth(219).setWidth(219).setX(24).setY(106));
		addChild(createImage("res/img01/common_nr_tiaobian_1.png")
				.scaleWidth(219).setWidth(219).setX(24).setY(206));

		addChild(createText().setTextColor(0xff000000).setText("等级")
				.setTextSize(13).setX(114).setY(77));
		addChild(createText().setTextColor(0xff000000).setText("本级效果")
				.setTextSize(13).setX(40).setY(119));
		addChild(createText().setTextColor(0xff000000).setText("下级效果")
				.setTextSize(13).setX(40).setY(218));
		addChild(mContainer = createSprite());
	}

	public void updateTips(SkillTipInfo info) {
		// A null info leaves the previous tip on screen, since the container is cleared only for a
		// non-null one.
		if (info != null) {
			mContainer.removeAllChildren();
			// UiUtils resolves the icon resource id from the skill image name.
			mContainer.addChild(createImage(
					UiUtils.getResId(A.img.class, info.skillImage)).setX(48)
					.setY(44));
			XText name = createText();
			name.setTextColor(0xff000000);
			name.setTextSize(13);
			name.setText(info.skillName);
			mContainer.addChild(name.setX(114).setY(56));
			XText level = createText();
			level.setTextColor(0xffc86c00);
			level.setTextSize(13);
			level.setText(info.curLevel);
			mContainer.addChild(level.setX(150).setY(79));
			XRichText curDes = createRichText();
			curDes.setTextColor(0xff037237);
			curDes.setTextSize(12);
			curDes.setWidth(195);
			curDes.setText(getSkillDesc(info.skillDesc, info.valueOneOfCurLv,
					info.valueTwoOfCurLv, info.valueThreeOfCurLv));
			mContainer.addChild(curDes.setX(40).setY(139));
			XRichText nextDes = createRichText();
			nextDes.setTextColor(0xff037237);
			nextDes.setTextSize(12);
			nextDes.setWidth(195);
			// Same template as the current level, filled with the next-level values.
			nextDes.setText(getSkillDesc(info.skillDesc, info.valueOneOfNexLv,
					info.valueTwoOfNexLv, info.valueThreeOfNexLv));
			mContainer.addChild(nextDes.setX(40).setY(237));
		}
	}

	private void listenToSkillTips() {
		listenTo(RecruitEvent.SKILL_TIP_OBTAINED, new GameObserver<Void>() {

			@Override
			public void update(GameObservable src, Void data) {
				// The update is deferred through post instead of running inside the observer
				// callback. The Void payload is unused; the tip is read from RecruitMgr when the
				// task runs.
				post(new Runnable() {

					@Override
					public void run() {
						RecruitMgr rMgr = GameModelMgr.get(RecruitMgr.class);
						updateTips(rMgr.getSkillTipInfo());
					}
				});
			}

		});
	}

	private String getSkillDesc(String des, double n1, double n2, double n3) {
		String tags[] = { "n1", "n2", "n3" };
		double[] n = { n1, n2, n3 };
		// Replacements go in n1, n2, n3 order, and every occurrence of each tag is replaced.
		// Values are cast to int, so fractions are cut toward zero; for example, "heal n1 hp" with
		// n1 = 12.7 becomes "heal 12 hp".
		String desc = new String(des);
		for (int i = 0; i < tags.length; i++) {
			desc = desc.replace(tags[i], "" + (int) n[i]);
		}
		return desc;
	}
}
