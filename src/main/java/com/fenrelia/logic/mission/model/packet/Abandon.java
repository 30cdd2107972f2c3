/*
 * Carries one mission id both ways: it is sent, and it is received back as packet 1506.
 */
package com.fenrelia.logic.mission.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
@ForReceive(1506)
public class Abandon {
	@Order(1)
	public int _missionId;
}
