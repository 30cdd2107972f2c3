package com.fenrelia.logic.lineup.model.packet;

import com.fenrelia.logic.lineup.model.structure.LineupInstance;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * The changed lineup after a partner was put on (4702) or taken off (4706).
 */
@ForReceive({ 4752, 4756 })
public class ChangeLineupPartnerRes {
	@Order(10)
	public LineupInstance lineup;
}
