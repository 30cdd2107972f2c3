/*
 * Incoming 4751 body with the lineup switch state, the index of the current lineup and the lineups
 * it carries.
 */
package com.fenrelia.logic.lineup.model.packet;

import com.fenrelia.logic.lineup.model.structure.LineupInstance;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(4751)
public class ObtainLineupsRsp {
	/** 阵法是否开启 */
	@Order(10)
	public boolean enabled;
	/**
	 * An int here, while the requests send the lineup index as a byte.
	 */
	@Order(20)
	public int curLineupIndex;
	@Order(30)
	public LineupInstance[] lineupInstances;
}
