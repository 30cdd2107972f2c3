/*
 * Reply under code 11556 returning a mount instance array, laid out the same as the ride-on reply.
 */
package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.logic.mount.model.structure.MountInstance;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

// 坐骑下阵返回
@ForReceive(11556)
public class RideDownMountEquipRsp {

	@Order(10)
	public MountInstance[] mountInst;
}
