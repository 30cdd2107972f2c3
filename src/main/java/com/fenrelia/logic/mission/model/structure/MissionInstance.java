package com.fenrelia.logic.mission.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class MissionInstance {
	@Order(1)
	public int missionId;
	/** 2 level too low, 3 acceptable, 4 accepted, 5 submittable, 6 deleted. */
	@Order(2)
	public int status;
	/** Seconds left, 0 for none. */
	@Order(3)
	public int resTime;
	@Order(4)
	public MissionItemInfo[] itemInfoList;
}
