/*
 * Carries the chest list of push 8252, which HelperMgr.updatePoints applies; each state is a
 * PointState.
 */
package com.fenrelia.logic.helper2.model.packet;

import com.fenrelia.logic.helper2.model.structure.PointInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 宝箱状态更新
 */
@ForReceive(8252)
public class HelperUpdatePacket {
	@Order(1)
	public PointInfo[] points;
}
