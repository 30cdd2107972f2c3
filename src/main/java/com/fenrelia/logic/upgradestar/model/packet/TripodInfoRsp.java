/*
 * Both opcodes decode into this one class, whose whole body is a single TripodInfo's five ints
 * laid end to end.
 */
package com.fenrelia.logic.upgradestar.model.packet;

import com.fenrelia.logic.upgradestar.model.structure.TripodInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 虚天鼎信息：登录时推送 (11301)，提升后返回 (11309)
 */
@ForReceive({11301, 11309})
public class TripodInfoRsp {
	@Order(10)
	public TripodInfo tripodInfo;
}
