/*
 * Handles packet 1508. On success it starts the guide for the mission at step 6, sets curMissionId
 * to 0 and fires MISSION_SUBMITTED, while the @Status methods toast for status codes 1407, 1409
 * and 1412.
 */
package com.fenrelia.logic.mission.contoller;

import com.fenrelia.logic.guide.model.GuideViewMgr;
import com.fenrelia.logic.mission.model.MissionEvent;
import com.fenrelia.logic.mission.model.MissionInstanceMgr;
import com.fenrelia.logic.mission.model.packet.Submit;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(1508)
public class SubmitHandle extends PacketHandler<Submit> {

	@Override
	public void handle(final Submit p) {		
		//这里加新手引导
		GuideViewMgr.startGuide(p._missionId, 6);
		// curMissionId is set to 0 before observers are notified, so they run after it has been
		// cleared.
		MissionInstanceMgr.instance().curMissionId = 0;
		MissionEvent.MISSION_SUBMITTED.notifyObservers();
	}
	// 背包已满，请丢弃
	@Status(1407)
	public void handleItem() {
		toast("背包已满，请丢弃");
	}
	// 该任务不可交付
	@Status(1409)
	public void handleNotSubitable() {
		toast("该任务不可交付");
	}
	//  精力值不够
	@Status(1412)
	public void handleNotEnoughEnergy() {
		toast("精力值不够");
	}

}
