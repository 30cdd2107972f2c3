/*
 * Reply under code 11568 returning a mount instance array, the only merge reply here with a
 * payload.
 */
package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.logic.mount.model.structure.MountInstance;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

// 坐骑合成升阶返回
@ForReceive(11568)
public class GetMountEquipMergeRsp {

	@Order(10)
	public MountInstance[] mountInst;
}
