/*
 * Reply received under @ForReceive code 11570 whose single field is the mount bag array.
 */
package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.logic.mount.model.structure.MountInstance;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

// 删除坐骑返回
@ForReceive(11570)
public class DelMountEquipRsp {

	@Order(10)
	public MountInstance[] mountBag;
	
}
