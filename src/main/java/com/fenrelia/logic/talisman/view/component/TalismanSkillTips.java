/*
 * Shows a closable dialog made of a fixed frame and a panel that is refilled whenever
 * TALISMAN_SKILL_TIPS fires with a SkillInfo. The constructor builds the frame, centers it and
 * subscribes. Until the first event arrives, the dialog shows only the frame. Each event clears
 * mPanel and redraws the icon, the name, the current and max level, and a green description whose
 * placeholders are filled from the skill values.
 */
package com.fenrelia.logic.talisman.view.component;

import android.text.Html;

import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.logic.A;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.structure.SkillInfo;
import com.fenrelia.util.UiUtils;

public class TalismanSkillTips extends XDialog{

	private XSprite mPanel;

	public TalismanSkillTips(XWindow window) {
		super(window);
		initBg();
		centerToWindow();
		listenToDialog();
	}

	private void initBg() {
		// 背景
		this.addChild(createPanel(27, 271, 219));
		this.addChild(createPanel(42, 229, 193).setX(21).setY(13));
		XButton btn = createButton("res/img01/common_nr_guanbi.png");
		btn.setX(226).setY(4).setShrinkOnClick(true);
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite src) {
				close();
			}
		});
		addChild(btn);
		this.addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(45).setY(42));
		this.addChild(createImage("res/img01/common_nr_jintiaobian.png").scaleWidth(223).setX(25).setY(108));
		this.addChild(createText().setText("本级效果").setTextColor(0xff5f4c00).setTextSize(14).setX(41).setY(118));
		mPanel = createSprite();
		addChild(mPanel);
	}

	private void updateDialog(SkillInfo info) {
		// Clearing first keeps repeated events from stacking old icons and texts.
		mPanel.removeAllChildren();
		this.mPanel.addChild(createImage(UiUtils.getResId(A.img.class,info.icon)).setX(49).setY(46));
		mPanel.addChild(createText().setText(info.name).setTextColor(0xff2f1f00).setTextSize(15).setX(114).setY(56));
		mPanel.addChild(createText().setText("等级").setTextColor(0xff2f1f00).setTextSize(14).setX(115).setY(77));
		mPanel.addChild(createText().setText(info.curLevel + "/" + info.maxLevel).setTextColor(0xffc86c00).setTextSize(14).setX(154).setY(77));
		mPanel.addChild(createRichText().setText(Html.fromHtml("<font color=\"#037237\">" + getSkillDes(info) + "</font> ")).setTextSize(14).setWidth(193).setX(41).setY(138));
	}
	/**
	 * Each placeholder n1, n2 and n3 is replaced, in that order, by the matching skill value cut
	 * to an int. A desc of "deal n1 damage" with skillValue1 12.8 becomes "deal 12 damage".
	 * replace changes every occurrence, not just the first.
	 */
	public String getSkillDes(SkillInfo skill) {

		String strArray[] = {"n1", "n2", "n3"};
		double value[] = {skill.skillValue1, skill.skillValue2, skill.skillValue3};

		String str = new String(skill.desc);
		for (int i = 0; i < strArray.length; i++) {
			str = str.replace(strArray[i], "" + (int)value[i]);
		}

		return str;
	}

	private void listenToDialog() {
		listenTo(TalismanEvent.TALISMAN_SKILL_TIPS, new GameObserver<SkillInfo>() {
			@Override
			public void update(GameObservable src, SkillInfo data) {
				updateDialog(data);
			}
		});
	}
}
