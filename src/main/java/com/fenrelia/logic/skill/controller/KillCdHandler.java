/*
 * Handles the reply to clearing a skill-upgrade cooldown. On success it fires SKILL_CD so that
 * observers refresh, then toasts a confirmation; status 6 toasts that money is short.
 */
package com.fenrelia.logic.skill.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.skill.model.SkillEvent;
import com.fenrelia.logic.skill.model.packet.KillSkillUpgradeCoreTimeRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(5653)
public class KillCdHandler extends PacketHandler<KillSkillUpgradeCoreTimeRes> {
	static final Logger LOG = LoggerFactory.get(KillCdHandler.class);
	@Override
	public void handle(KillSkillUpgradeCoreTimeRes packet) {
		// The packet's contents are never read; only the event is fired.
		SkillEvent.SKILL_CD.notifyObservers();
		ServiceMgr.getRenderer().toast("消除CD成功");
	}
	@Status(6)
	public void handleStatus1() {
		ServiceMgr.getRenderer().toast("钱不够");
	}
}
