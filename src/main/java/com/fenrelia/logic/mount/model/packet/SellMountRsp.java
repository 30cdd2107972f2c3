/*
 * Reply under code 11576 to a sale, carrying one mount instance at @Order 10.
 */
package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.logic.mount.model.structure.MountInstance;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

// 将坐骑出售返回
@ForReceive(11576)
public class SellMountRsp {
	
	@Order(10)
	public MountInstance mountInst;
	
}
