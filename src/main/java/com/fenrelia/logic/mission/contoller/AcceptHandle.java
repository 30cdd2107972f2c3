/*
 * Handles packet 1504 for an accepted mission: it looks up the mission's template and, unless its
 * type is 9, starts the guide for that mission at step 4. QuickMissionView.listenMissionId is
 * called only above level 10, and MISSION_ACCEPTED is fired.
 */
package com.fenrelia.logic.mission.contoller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.mission.model.MissionEvent;
import com.fenrelia.logic.mission.model.MissionMgr;
import com.fenrelia.logic.mission.model.packet.Accept;
import com.fenrelia.logic.mission.model.structure.MissionTemplate;
import com.fenrelia.logic.mission.view.component.QuickMissionView;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(1504)
public class AcceptHandle extends PacketHandler<Accept>{

	@Override
	public void handle(Accept p) {
		MissionMgr config = GameModelMgr.get(MissionMgr.class);
		MissionTemplate temp = config.getTemplate(p._missionId);
		// Type 9 missions skip every step below, including the event.
		if(temp.type!=9){
			//新手引导开始
			GuideViewMgr.startGuide(p._missionId,4);

		
			RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
			if(roleMgr.getLevel()>10){
				QuickMissionView.listenMissionId(p._missionId, false);
			}
			
			MissionEvent.MISSION_ACCEPTED.notifyObservers();
		}
	}
	
}
