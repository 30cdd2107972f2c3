/*
 * Incoming message 1509, whose fields are read in `@Order` sequence: updated mission instances,
 * ids to delete, ring round and next main mission id.
 */
package com.fenrelia.logic.mission.model.packet;

import com.fenrelia.logic.mission.model.structure.MissionInstance;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(1509)
public class NtyMission {
	@Order(1)
	public MissionInstance[] updateMission;
	@Order(2)
	public int[] deleteList;
	@Order(3)
	public int round;//第几环
	@Order(4)
	public int nextMainMissionId;//下一个主线任务id
	
}
