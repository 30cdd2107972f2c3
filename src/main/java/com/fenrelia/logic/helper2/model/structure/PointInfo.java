package com.fenrelia.logic.helper2.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * An activity chest.
 */
@ForReceive({})
public class PointInfo {
	/** counts from 1 */
	@Order(1)
	public int pointId;
	/** PointState */
	@Order(2)
	public int state;
	/** 所需活跃度 */
	@Order(3)
	public int value;
}
