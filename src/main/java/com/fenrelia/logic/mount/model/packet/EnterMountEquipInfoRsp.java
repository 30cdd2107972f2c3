/*
 * Reply under code 11552 with the bag size and max size, then the mount instance array.
 */
package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.logic.mount.model.structure.MountInstance;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

// 进入坐骑功能界面返回
@ForReceive(11552)
public class EnterMountEquipInfoRsp {

	/**
	 * A short, matching the parameter type of MountMgr.setBagMaxSize.
	 */
	@Order(1)
	public short bagSize;
	
	@Order(2)
	public short maxSize;

	@Order(10)
	public MountInstance[] mountInst;
}
