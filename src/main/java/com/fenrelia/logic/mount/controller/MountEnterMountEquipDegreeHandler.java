/*
 * Stores three values from an EnterMountEquipDegreeRsp into the shared MountMgr: the base mount
 * instance, the attached mount instance and the stage list. It then fires MOUNT_DEGREE_INFO. No
 * bag list or status method is involved here.
 */
package com.fenrelia.logic.mount.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.mount.model.MountMgr;
import com.fenrelia.logic.mount.model.packet.EnterMountEquipDegreeRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11560)
public class MountEnterMountEquipDegreeHandler  extends PacketHandler<EnterMountEquipDegreeRsp>{
	static final Logger LOG = LoggerFactory.get( MountEnterMountEquipDegreeHandler.class);
	@Override
	public void handle(EnterMountEquipDegreeRsp rsp) {
		MountMgr mMgr = GameModelMgr.get( MountMgr.class);
		mMgr.setMountInitInst(rsp.mountInitInst);	//更新坐骑初始布娃娃
		mMgr.setMountInst(rsp.mountInst);			//更新坐骑附加布娃娃
		mMgr.setDegreeInfo(rsp.degreeInfo);		//更新阶段信息列表
		// Notifying last means listeners see all three fields already replaced.
		MountEvent.MOUNT_DEGREE_INFO.notifyObservers();
	}
}
