/*
 * One visible boat read nested inside GetAllVisibleRes rather than under its own code.
 */
package com.fenrelia.logic.dart.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 可见的镖船
 */
@ForReceive({})
public class CommonInstance {
	@Order(1)
	public long roleId;
	@Order(2)
	public String name;
	@Order(3)
	public int typeId;
	@Order(4)
	public int curTime;
}
