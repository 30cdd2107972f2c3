/*
 * Handles the reply to studying a skill for a role. It looks up the RoleShowSkill for that role
 * and skill; if found, it records the container id through SkillMgr.setContainerById, then fires
 * SKILL_NTY and toasts success. An unknown skill only toasts an invalid-ID message and fires
 * nothing.
 */
package com.fenrelia.logic.skill.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.skill.model.SkillEvent;
import com.fenrelia.logic.skill.model.SkillMgr;
import com.fenrelia.logic.skill.model.packet.OnStudySkillRes;
import com.fenrelia.logic.skill.model.structure.RoleShowSkill;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 学习技能 升级
 * @ClassName StudyPacketHandler
 */
@ForReceive(5651)
public class StudyPacketHandler extends PacketHandler<OnStudySkillRes> {
	static final Logger LOG = LoggerFactory.get(StudyPacketHandler.class);
	@Override
	public void handle(OnStudySkillRes packet) {
		SkillMgr mgr = GameModelMgr.get(SkillMgr.class);
		RoleShowSkill showSkill = mgr.getShowSkill(packet.roleId, packet.skillId);
		if (showSkill == null) {
			ServiceMgr.getRenderer().toast("无效技能ID");
		} else {
			// A false result toasts a failure but does not stop the flow. SKILL_NTY and the
			// success toast still follow, so both messages appear.
			if(!mgr.setContainerById(packet.roleId, packet.skillId,packet.containorId)){
				ServiceMgr.getRenderer().toast("设置角色技能失败");
			}
			SkillEvent.SKILL_NTY.notifyObservers();
			ServiceMgr.getRenderer().toast("学习技能成功");
		}
	}
	@Status(7)
	public void handleStatus1() {
		ServiceMgr.getRenderer().toast("等级不够");
	}
	@Status(2710)
	public void handleBook() {
		ServiceMgr.getRenderer().toast("技能书没有找到");
	}
	@Status(1202)
	public void handleStatus2() {
		ServiceMgr.getRenderer().toast("给子ID错误");
	}
}
