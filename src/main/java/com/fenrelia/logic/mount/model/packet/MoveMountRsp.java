/*
 * Reply under code 11574 to a grid move or swap, returning a single mount instance rather than an
 * array.
 */
package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.logic.mount.model.structure.MountInstance;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

// 移动交换，或坐骑格子交换返回
@ForReceive(11574)
public class MoveMountRsp {

	@Order(10)
	public MountInstance mountInst;
	
}
