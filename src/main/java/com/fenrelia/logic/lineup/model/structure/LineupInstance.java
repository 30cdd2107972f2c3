/*
 * One lineup as carried by ObtainLineupsRsp and ChangeLineupPartnerRes, with its name and one
 * LineupGridInfo per grid.
 */
package com.fenrelia.logic.lineup.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 一个阵法
 */
@ForReceive({})
public class LineupInstance {
	/** 在阵法列表中的下标 */
	@Order(10)
	public int index;
	@Order(20)
	public String name;
	/** 总战力 */
	@Order(30)
	public int totalForce;
	@Order(40)
	public LineupGridInfo[] lineupGridInfos;
}
