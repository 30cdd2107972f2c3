/*
 * Reply under code 11560 carrying the initial mount instance, the current mount instance and
 * degree info, tagged @Order 10, 20 and 30.
 */
package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.logic.mount.model.structure.DegreeInfo;
import com.fenrelia.logic.mount.model.structure.MountInstance;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

// 进入坐骑升阶返回
@ForReceive(11560)
public class EnterMountEquipDegreeRsp {

	@Order(10)
	public MountInstance mountInitInst;

	@Order(20)
	public MountInstance mountInst;

	@Order(30)
	public DegreeInfo degreeInfo;
}
