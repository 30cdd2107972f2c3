/*
 * Incoming 3213 reply holding the CommonInstance array, which GetAllVisibleHandler loads into
 * DartRealMgr after clearing its list.
 */
package com.fenrelia.logic.dart.model.packet;

import com.fenrelia.logic.dart.model.structure.CommonInstance;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 镖河上可见的全部镖船，3212 的回复
 */
@ForReceive(3213)
public class GetAllVisibleRes {
	@Order(1)
	public CommonInstance[] commonList;
}
