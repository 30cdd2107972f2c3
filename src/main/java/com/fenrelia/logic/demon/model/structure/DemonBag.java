/*
 * Bag size limit followed by the demons it holds, read nested.
 */
package com.fenrelia.logic.demon.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 仙元背包
 */
@ForReceive({})
public class DemonBag {
	@Order(1)
	public int mMaxSize;
	@Order(2)
	public DemonInstance mDemonBag[];
}
