/*
 * Works like the stage entry reply, but for grades. The base and attached mount instances, the
 * grade list and the advance flag from EnterMountEquipGradeRsp are written into MountMgr, and then
 * MOUNT_GRADE_INFO fires.
 */
package com.fenrelia.logic.mount.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.mount.model.MountMgr;
import com.fenrelia.logic.mount.model.packet.EnterMountEquipGradeRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11558)
public class MountEnterMountEquipGradeHandler  extends PacketHandler<EnterMountEquipGradeRsp>{
	static final Logger LOG = LoggerFactory.get( MountEnterMountEquipGradeHandler.class);
	@Override
	public void handle(EnterMountEquipGradeRsp rsp) {
		MountMgr mMgr = GameModelMgr.get( MountMgr.class);
		mMgr.setMountInitInst(rsp.mountInitInst);	//更新坐骑初始布娃娃
		mMgr.setMountInst(rsp.mountInst);			//更新坐骑附加布娃娃
		mMgr.setGradeInfo(rsp.gradeInfo);			//更新等级信息列表
		// Among these handlers, only this one sets proSign.
		mMgr.setProSign(rsp.proSign);				//更新进阶标识
		// Fired after all four setters so listeners read a consistent set.
		MountEvent.MOUNT_GRADE_INFO.notifyObservers();
	}
}
