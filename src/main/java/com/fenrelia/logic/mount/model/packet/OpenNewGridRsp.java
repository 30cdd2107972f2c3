/*
 * Reply under code 11572 after opening a grid, carrying one mount instance at @Order 10.
 */
package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.logic.mount.model.structure.MountInstance;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

// 开启新的坐骑格子返回
@ForReceive(11572)
public class OpenNewGridRsp {
	
	@Order(10)
	public MountInstance mountInst;
	
}
