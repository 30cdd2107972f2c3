/*
 * Handles reply 12314 by adding another player's partner skills to SkillMgr through
 * putRoleSkillsList. It raises no event of its own.
 */
package com.fenrelia.logic.skill.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.skill.model.SkillMgr;
import com.fenrelia.logic.skill.model.packet.OnObtainPacketRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 其他玩家伙伴的技能（12313 的回复），在 12311 的回复刷新界面前存好
 */
@ForReceive(12314)
public class ObtainSkillByRoleIdHandler extends PacketHandler<OnObtainPacketRes> {
	@Override
	public void handle(OnObtainPacketRes packet) {
		GameModelMgr.get(SkillMgr.class).putRoleSkillsList(packet.mRoleSkillStruture);
	}
}
