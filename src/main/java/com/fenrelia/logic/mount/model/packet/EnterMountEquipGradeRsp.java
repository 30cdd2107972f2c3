/*
 * Reply under code 11558 with initial and current mount instances, grade info and property-sign
 * info. It is the only reply here carrying a ProSignInfo.
 */
package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.logic.mount.model.structure.GradeInfo;
import com.fenrelia.logic.mount.model.structure.MountInstance;
import com.fenrelia.logic.mount.model.structure.ProSignInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

// 进入坐骑升装返回
@ForReceive(11558)
public class EnterMountEquipGradeRsp {
	@Order(10)
	public MountInstance mountInitInst;
	@Order(20)
	public MountInstance mountInst;
	@Order(30)
	public GradeInfo gradeInfo;
	@Order(40)
	public ProSignInfo proSign;

}
