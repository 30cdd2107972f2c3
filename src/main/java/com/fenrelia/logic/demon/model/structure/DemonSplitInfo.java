/*
 * One fragment id with its count, read nested in the fragment packets.
 */
package com.fenrelia.logic.demon.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 碎片 (1蓝 2紫 3黄)
 */
@ForReceive({})
public class DemonSplitInfo {
	@Order(1)
	public int demonSplitId;
	@Order(2)
	public int demonSplitNum;
}
