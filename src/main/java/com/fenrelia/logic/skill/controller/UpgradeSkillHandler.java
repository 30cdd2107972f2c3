/*
 * Handles the reply to upgrading a skill. It finds the matching RoleShowSkill by the old skill id,
 * rewrites it in place, then fires SKILL_NTY and toasts success. Status replies only toast, except
 * status 6, which also calls PromptMgr.confirmToMExchange.
 */
package com.fenrelia.logic.skill.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.skill.model.SkillEvent;
import com.fenrelia.logic.skill.model.SkillMgr;
import com.fenrelia.logic.skill.model.packet.UpgradeSkillRes;
import com.fenrelia.logic.skill.model.structure.RoleShowSkill;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * @ClassName UpgradeSkillHandler
 */
@ForReceive(5652)
public class UpgradeSkillHandler extends PacketHandler<UpgradeSkillRes> {
	static final Logger LOG = LoggerFactory.get(UpgradeSkillHandler.class);
	@Override
	public void handle(UpgradeSkillRes packet) {
		SkillMgr mgr = GameModelMgr.get(SkillMgr.class);
		// The lookup uses oldSkillId because the entry still holds the id from before the upgrade.
		// Afterwards it holds newSkillId, so a repeat of the same packet would miss it and toast
		// the invalid-ID message.
		RoleShowSkill showSkill = mgr.getShowSkill(packet.roleId, packet.oldSkillId);
		if (showSkill == null) {
			ServiceMgr.getRenderer().toast("无效技能ID");
		} else {
			showSkill.skillId = packet.newSkillId;
			showSkill.remainingTime = packet.remainingTime;
			// isStudied is set to true whatever its earlier value, so an upgrade also marks the
			// skill as learned.
			showSkill.isStudied = true;
			SkillEvent.SKILL_NTY.notifyObservers();
			ServiceMgr.getRenderer().toast("技能升级成功");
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
	@Status(6)
	public void handleStatus3() {
		ServiceMgr.getRenderer().toast("铜钱不够");
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		pMgr.confirmToMExchange();
	}
	@Status(2701)
	public void handleStatus5() {
		ServiceMgr.getRenderer().toast("技能号错误");
	}
}
