/*
 * Reply under code 11564 laid out like GetMountEquipDegreeRsp but ending with GradeInfo. Unlike
 * EnterMountEquipGradeRsp, it carries the bag and no ProSignInfo.
 */
package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.logic.mount.model.structure.GradeInfo;
import com.fenrelia.logic.mount.model.structure.MountInstance;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

// 坐骑装载升装返回
@ForReceive(11564)
public class GetMountEquipGradeRsp {

	@Order(10)
	public MountInstance[] mountBag;
	
	@Order(20)
	public MountInstance mountInitInst;
	
	@Order(30)
	public MountInstance mountInst;
	
	@Order(40)
	public GradeInfo gradeInfo;
}
