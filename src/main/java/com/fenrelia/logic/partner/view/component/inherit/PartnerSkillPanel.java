/*
 * Draws a two-column skill table of names and levels over four fixed background slots. With an
 * inheritance result, its skills fill the slots in order, each showing old level -> new level.
 * Without one, the partner's current skills come from the skill model and show the same level on
 * both sides of the arrow. Unlearned skills show a fixed notice instead of levels. Each
 * setInheritInfo call clears and redraws the panel.
 */
package com.fenrelia.logic.partner.view.component.inherit;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.partner.model.structure.PartnerInheritInfo;
import com.fenrelia.logic.partner.model.structure.PartnerInheritSkillInfo;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.skill.model.SkillMgr;
import com.fenrelia.logic.skill.model.structure.RoleShowSkill;
import com.fenrelia.logic.skill.model.structure.RoleSkillStruture;

/**
 * 伙伴继承伙伴技能面板
 * 
 */
public class PartnerSkillPanel extends XSprite {

	// ------------------------------------------------------------------------
	// 数据定义
	// ------------------------------------------------------------------------

	static final Logger LOG = LoggerFactory
			.get(PartnerSkillPanel.class);

	/** 标题 */
	private String[] TITLE_TEXT = new String[] { "技能名称", "技能等级" };
	/** 标题位置 */
	private int[] TITLE_XPOS = new int[] { 21,  164 };
	
	/** 技能位置 */
	private int[][] SKILL_POS = new int[][] {
			{ 0, 19,  16, 23, 155, 23 },
			{ 0, 47,  16, 51, 155, 51 },
			{ 0, 75,  16, 79, 155, 79 },
			{ 0, 103, 16, 107, 155, 107 } };

	public PartnerSkillPanel(XSprite creator) {
		super(creator);
		setWidth(246).setHeight(123);
	}

	// ------------------------------------------------------------------------
	// 公共方法
	// ------------------------------------------------------------------------

	public void setInheritInfo(ScenePartnerInfo partnerInfo,
			PartnerInheritInfo inheritInfo) {
		removeAllChildren();
		for (int i = 0, n = TITLE_TEXT.length; i < n; ++i) {
			addChild(createText()
					.setTextSize(13)
					.setTextColor(0xff5f4c00)
					.setText(TITLE_TEXT[i])
					.setX(TITLE_XPOS[i])); // 标题
		}
		// All four backgrounds are drawn even when fewer skills exist, so empty slots still show a
		// frame.
		for (int i = 0, n = SKILL_POS.length; i < n; ++i) { // 技能底框
			addChild(createImage("res/img04/role_nr_dikuang.png")
					.setX(SKILL_POS[i][0]).setY(SKILL_POS[i][1]));
		}
		if (inheritInfo != null) {
			// Slot i takes skill i, so the result must hold no more skills than SKILL_POS has
			// rows.
			for (int i = 0, n = inheritInfo.skillInfos.length; i < n; ++i) {
				PartnerInheritSkillInfo skillInfo = inheritInfo.skillInfos[i];
				fillSkill(skillInfo.skillName, skillInfo.isStudied, skillInfo.skillLevel, skillInfo.newSkillLevel, SKILL_POS[i]);
			}
		} else {
			SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
			// partnerInfo is read only on this branch, so only here must it be non-null.
			RoleSkillStruture skillInfo = sMgr.getRoleSkillByRoleId(partnerInfo.roleId);
			// index counts used slots apart from i, so skipped skills leave no gap: if the second
			// of five entries has id 9999, the other four fill slots 0 to 3.
			for (int i = 0, n = skillInfo.mShowSkill.length, index = 0; i < n; ++i) {
				RoleShowSkill showSkill = skillInfo.mShowSkill[i];
				// 跳过 id 为 9999 的技能, 不占用显示位置
				if (showSkill.skillId != 9999) {
					// The current level is passed for both sides, so the text reads like "3 -> 3".
					fillSkill(showSkill.skillName, showSkill.isStudied, showSkill.skillLevel, showSkill.skillLevel, SKILL_POS[index++]);
				}
			}
		}
	}

	// ------------------------------------------------------------------------
	// 私有方法
	// ------------------------------------------------------------------------

	private void fillSkill(String skillName, boolean isStudied, short skillLv, short skillLvNew, int[] pos) {
		addChild(createText()
				.setTextSize(13)
				.setTextColor(0xff2f1f00)
				.setText(skillName)
				.setX(pos[2]).setY(pos[3])); // 名称
		// Levels are shown only for studied skills.
		if (isStudied) {
			addChild(createText()
					.setTextSize(13)
					.setTextColor(0xffc86c00)
					.setText(skillLv + " -> " + skillLvNew)
					.setX(pos[4]).setY(pos[5])); // 技能等级
		} else {
			addChild(createText()
					.setTextSize(13)
					.setTextColor(0xff676134)
					.setText("未学习技能")
					.setX(pos[4]).setY(pos[5])); // 未学习
		}
	}
}
