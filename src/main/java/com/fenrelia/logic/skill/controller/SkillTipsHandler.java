/*
 * Handles both tip replies, 5657 and 12316, the same way. The whole packet goes into SkillMgr,
 * then SKILL_TIPS fires so observers read the new current and next level tips.
 */
package com.fenrelia.logic.skill.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.skill.model.SkillEvent;
import com.fenrelia.logic.skill.model.SkillMgr;
import com.fenrelia.logic.skill.model.packet.GetSkillTipPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 技能tips返回（5606 与 12315 的回复）
 */
@ForReceive({5657, 12316})
public class SkillTipsHandler extends PacketHandler<GetSkillTipPacket> {
	@Override
	public void handle(GetSkillTipPacket packet) {
		GameModelMgr.get(SkillMgr.class).setSkillTips(packet);
		SkillEvent.SKILL_TIPS.notifyObservers();
	}
}
