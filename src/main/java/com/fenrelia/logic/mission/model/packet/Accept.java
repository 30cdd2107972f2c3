/*
 * Received as packet 1504, carrying only the accepted mission's id.
 */
package com.fenrelia.logic.mission.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(1504)
public class Accept {
	@Order(1)
	public int _missionId;
}
