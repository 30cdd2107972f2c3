/*
 * Handles the server's reply to adjusting a role's in-use skills. It copies the new capacity and
 * skill entries into that role's RoleSkillContainer and notifies SKILL_CONTAINOR observers; when
 * there is no container, it only shows a toast.
 */
package com.fenrelia.logic.skill.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.skill.model.SkillEvent;
import com.fenrelia.logic.skill.model.SkillMgr;
import com.fenrelia.logic.skill.model.packet.AdjustUsingSkillRes;
import com.fenrelia.logic.skill.model.structure.RoleSkillContainer;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(5655)
public class AdjustUsingSkillResHandler extends PacketHandler<AdjustUsingSkillRes> {
	static final Logger LOG = LoggerFactory.get(AdjustUsingSkillResHandler.class);
	
	@Override
	public void handle(AdjustUsingSkillRes packet) {
		SkillMgr mgr =GameModelMgr.get(SkillMgr.class);
		RoleSkillContainer skillcon = mgr.getContainer(packet.roleId);
		if(skillcon==null){
			ServiceMgr.getRenderer().toast("角色没有找到啊");
		}else{
			// Only the first packet.skills.length slots are overwritten, and later slots keep
			// their old entries. For example, with 3 incoming skills, slots 0 to 2 change, and the
			// container's array must hold at least 3 slots.
			skillcon.useableCapacity = packet.useableCapacity;
			int n=packet.skills.length;
			for(int i=0;i<n;i++)
				skillcon.skills[i] =packet.skills[i];
			SkillEvent.SKILL_CONTAINOR.notifyObservers();
		}
	}
	/**
	 * Status 1202 only shows a toast and leaves the model unchanged.
	 */
	@Status(1202)
	public void handleStatus2() {
		ServiceMgr.getRenderer().toast("给子ID错误");
	}
}
