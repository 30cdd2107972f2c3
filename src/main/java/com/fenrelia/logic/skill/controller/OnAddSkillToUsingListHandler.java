package com.fenrelia.logic.skill.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.skill.model.SkillEvent;
import com.fenrelia.logic.skill.model.SkillMgr;
import com.fenrelia.logic.skill.model.packet.AddSkillToUsingListRes;
import com.fenrelia.logic.skill.model.structure.RoleSkillContainer;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * Same update as AdjustUsingSkillResHandler. The capacity is replaced, the first skills.length
 * entries are overwritten in place, and then observers refresh. A role without a container is
 * told, as there.
 */
@ForReceive(5654)
public class OnAddSkillToUsingListHandler extends PacketHandler<AddSkillToUsingListRes> {
	static final Logger LOG = LoggerFactory.get(OnAddSkillToUsingListHandler.class);
	@Override
	public void handle(AddSkillToUsingListRes packet) {
		SkillMgr mgr =GameModelMgr.get(SkillMgr.class);
		RoleSkillContainer skillcon = mgr.getContainer(packet.roleId);
		if (skillcon == null) {
			ServiceMgr.getRenderer().toast("角色没有找到啊");
			return;
		}
			skillcon.useableCapacity = packet.usableCapacity;
			int n=packet.skills.length;
			// packet.skills must not be longer than skillcon.skills.
			for(int i=0;i<n;i++)
				skillcon.skills[i] =packet.skills[i];
			SkillEvent.SKILL_CONTAINOR.notifyObservers();
	}
	@Status(2715)
	public void handleStatus1() {
		ServiceMgr.getRenderer().toast("该技能已经在使用中");
	}
}
