/*
 * Builds one row of a skill-learning list from a RoleShowSkill. Each UpdateItem call redraws the
 * row from scratch: background, icon, skill name, description, required study book and a learn
 * button. The pack count and book template come from ItemMgr, and the description comes from
 * SkillMgr. The button fires SKILL_CLOSE first. It then either toasts a copper shortfall or sends
 * an OnStudyPacketReq under id 5601.
 */
package com.fenrelia.logic.skill.view_v2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.logic.skill.model.SkillEvent;
import com.fenrelia.logic.skill.model.SkillMgr;
import com.fenrelia.logic.skill.model.packet.OnStudyPacketReq;
import com.fenrelia.logic.skill.model.structure.RoleShowSkill;
import com.fenrelia.util.UiUtils;

public class StudyBookItem extends XSprite {
	static final Logger LOG = LoggerFactory.get(StudyBookItem.class);

	public StudyBookItem(XSprite creator) {
		super(creator);
	}

	public void UpdateItem(final RoleShowSkill skill) {
		// Clearing first lets the same row be reused for another skill, and a null skill leaves
		// the row empty.
		removeAllChildren();
		if (null == skill) {
			return;
		}
		addChild(createPanel(37, 554, 74));
		addChild(createImage("res/img01/common_nr_bj_tubiao.png").setX(20)
				.setY(8));
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		int count = iMgr.getPkgCountById(skill.studyBookId);
		ItemTemplate temp = iMgr.getItemTemplate(skill.studyBookId);
		final String skillName;
		// If no item template matches studyBookId, the fallback label is shown where the book name
		// would go.
		if (null == temp) {
			skillName = "无需技能书";
		} else {
			skillName = temp.name;
		}
		SkillMgr sMgr = GameModelMgr.get(SkillMgr.class);
		final String des = sMgr.getSkillDes(skill);
		addChild(createText().setText("需要").setTextColor(0xff037237)
				.setTextSize(16).setX(198).setY(22));
		addChild(createText().setText(skillName).setTextColor(0xff5f4c00)
				.setTextSize(16).setX(233).setY(22));
		XButton btn = createButton("res/img01/common_nr_anniu_huang_da.png");
		btn.setShrinkOnClick(true);
		btn.setText("学习");
		btn.setTextColor(0xffffffff);
		btn.setTextSize(15);
		btn.setBorderColor(0xff843500);
		btn.setBorderWidth(1);
		btn.setClickListener(new ClickListener() {

			@Override
			public void onClick(XSprite source) {
				// The close event fires before the copper check, so the view closes even when the
				// toast is shown instead of a request.
				SkillEvent.SKILL_CLOSE.notifyObservers();
				RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
				// The comparison is strict. With 100 copper and a cost of 100, the request is
				// still sent.
				if (rMgr.getMoneyCopper() < skill.skillCopper) {
					ServiceMgr.getRenderer().toast("铜钱不足");
				} else {
					SkillMgr sKillMgr = GameModelMgr.get(SkillMgr.class);
					OnStudyPacketReq req = new OnStudyPacketReq();
					// The role comes from SkillMgr's current selection, not from the skill row
					// itself.
					req.roleId = sKillMgr.getSelectRoleId();
					req.skillId = skill.skillId;
					ServiceMgr.getCommunicator().send(5601, req);
				}
			}
		});
		addChild(createImage(
				UiUtils.getResId(A.img.class, skill.skillIcon))
				.setX(25).setY(13));
		// The button is disabled only when a book is required and none is in the pack. With
		// studyBookId 0 and count 0, the else branch runs and the button stays enabled.
		if (0 == count && 0 != skill.studyBookId) {
			addChild(createText().setText(skill.skillName)
					.setTextColor(0xff3a3a3a).setTextSize(17).setX(97).setY(20));
			addChild(createText().setText(des).setTextColor(0xff4d4d4d)
					.setTextSize(15).setX(96).setY(44));
			btn.setEnabled(false);
		} else {
			addChild(createText().setText(skill.skillName)
					.setTextColor(0xff037273).setTextSize(17).setX(97).setY(19));
			addChild(createText().setText(des).setTextColor(0xff676134)
					.setTextSize(15).setX(96).setY(44));
			btn.setEnabled(true);
		}
		addChild(btn.setX(448).setY(24));
	}
}
