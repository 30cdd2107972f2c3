/*
 * Draws one passive-skill card for transfer level 1 to 3, with a study button that opens
 * SkillStudySelectDialog and then fires SKILL_STUDY so the dialog fills its list.
 */
package com.fenrelia.logic.skill.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.skill.model.SkillEvent;

public class SkillStudyItem extends XSprite {

/**
 * Indexed by traLevel - 1, so traLevel 2 shows the second label.
 */
public static final String[] OpenSkill = {
	new String("一转后开启"),
	new String("二转后开启"),
	new String("三转后开启")};

	static final Logger LOG = LoggerFactory.get(SkillStudyItem.class);

	public SkillStudyItem(XSprite parent) {
		super(parent);
	}

	/*
	 * 更新技能学习条目
	 * @param traLevel 转职等级
	 * @param open 是否开启
	 * */
	public void updateStudy(int traLevel, boolean open) {
		// An out-of-range level returns before anything is added, leaving the item empty.
		if ((traLevel < 1) || (traLevel > OpenSkill.length)) {
			return;
		}
		// Children are appended without clearing, so each call adds another full set.
		addChild(createPanel(74, 136, 250).setY(30));
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(36).setY(56));
		addChild(createText().setText("被动技能").setTextColor(0xff037237).setTextSize(15).setX(36).setY(155));
		addChild(createText().setText(OpenSkill[traLevel - 1]).setTextColor(0xff037237).setTextSize(15).setX(30).setY(135));
		XButton btn = createButton("res/img01/common_nr_anniu_0.png");
		btn.setShrinkOnClick(true);
		btn.setTextSize(17);
		btn.setText("学习");	
		btn.setClickListener(new ClickListener() {
			@Override
			public void onClick(XSprite source) {
				// 打开学习选择列表
				ServiceMgr.getRenderer().showDialog(SkillStudySelectDialog.class, true);
				// Sent after showDialog so that the dialog's SKILL_STUDY listener, registered in
				// its constructor, can rebuild the list.
				SkillEvent.SKILL_STUDY.notifyObservers();
			}
		});
		if (open) {
			btn.setEnabled(true);
		} else {
			btn.setEnabled(false);
		}
		addChild(btn.setX(26).setY(246));
	}


}
