/*
 * Fills the skill panel with four columns for the selected role: one SkillItem card for each
 * active or already learned skill, then SkillStudyItem placeholders for the remaining columns.
 * Columns sit 169 apart, starting at x 25. getSkillList separately returns only the passive skills
 * that are not yet learned.
 */
package com.fenrelia.logic.skill.view_v2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.reincarnate.model.ReincarnateMgr;
import com.fenrelia.logic.skill.model.SkillMgr;
import com.fenrelia.logic.skill.model.structure.RoleShowSkill;

import java.util.ArrayList;
import java.util.List;

public class SkillItemPanel extends XSprite {

	static final Logger LOG = LoggerFactory.get(SkillItemPanel.class);

	public SkillItemPanel(XSprite creator) {
		super(creator);
		setWidth(676);
		setHeight(327);

	}

	// 可以尝试学习的技能列表
	public List<RoleShowSkill> getSkillList(List<RoleShowSkill> mSkillList) {
		List<RoleShowSkill> skillList = new ArrayList<RoleShowSkill>();
		// 只保留未学习的被动技能
		for (int i = 0; i < mSkillList.size(); i++) {
			if (mSkillList.get(i).isActivaty == false && mSkillList.get(i).isStudied == false) {
				skillList.add(mSkillList.get(i));
			}
		}
		return skillList;
	}

	public void updateSkillInfo(List<RoleShowSkill> mSkillList) {
		// A null list leaves the panel unchanged; children from an earlier call are not removed.
		if (mSkillList == null) {
			return;
		}
		int index = 0;
		SkillMgr sKillMgr = GameModelMgr.get(SkillMgr.class);
		long roleId = sKillMgr.getSelectRoleId();

		int i = 0;
		for (i = 0; i < mSkillList.size(); i++) {
			final RoleShowSkill skillInfo = mSkillList.get(i);
			if (skillInfo.isActivaty == true || skillInfo.isStudied == true) {
				// 主动技能和已学习的技能共用一种item 依次排列
				final SkillItem item = new SkillItem(this);

				item.UpdateItem(skillInfo);
				// index counts only the cards placed, so skipped skills leave no gap; the third
				// card lands at x 363 (2 × 169 + 25).
				addChild(item.setX(index * 169 + 25));
				index++;
			}
		}
		ReincarnateMgr reMgr = GameModelMgr.get(ReincarnateMgr.class);
		// 转生次数不小于技能位序号时该技能位开放
		int time = reMgr.getReincarnateTimes(roleId);
		// 剩余技能位显示学习条件
		int start = index;
		// The loop starts where the cards stopped, so i and index move together; with four or more
		// cards no placeholder is added.
		for (i = start; i < 4; i++) {
			boolean open = false;
			// With one reincarnation and one card, slot 1 is open and slots 2 and 3 are shown
			// locked.
			if (time >= index) {
				open = true;
			}
			final SkillStudyItem item = new SkillStudyItem(this);
			item.updateStudy(index, open);
			addChild(item.setX(index * 169 + 25));
			index++;
		}

	}

}
