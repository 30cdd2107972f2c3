/*
 * Push 12424 body with one int, the experience added to the pool.
 */
package com.fenrelia.logic.caves.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 经验池 12424
 */
@ForReceive(12424)
public class GetExpPoolNtf {
	@Order(10)
	public int mAddExp;
}
