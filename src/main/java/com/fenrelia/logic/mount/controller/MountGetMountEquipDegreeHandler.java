/*
 * Applies a successful stage upgrade. The bag list, the base and attached mount instances and the
 * stage list are replaced in MountMgr, a success toast is shown, and both the stage and main
 * panels are notified. The two @Status methods cover reaching the top stage and having a level
 * below 20. Each shows a toast and fires only MOUNT_DEGREE_INFO, with no model change.
 */
package com.fenrelia.logic.mount.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.mount.model.MountMgr;
import com.fenrelia.logic.mount.model.packet.GetMountEquipDegreeRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11566)
public class MountGetMountEquipDegreeHandler  extends PacketHandler<GetMountEquipDegreeRsp>{
	static final Logger LOG = LoggerFactory.get( MountGetMountEquipDegreeHandler.class);
	@Override
	public void handle(GetMountEquipDegreeRsp rsp) {
		MountMgr mMgr = GameModelMgr.get( MountMgr.class);
		mMgr.setMountBag(rsp.mountBag);				//更新坐骑格子信息列表
		mMgr.setMountInitInst(rsp.mountInitInst);		//更新坐骑初始布娃娃
		mMgr.setMountInst(rsp.mountInst);				//更新坐骑附加布娃娃
		mMgr.setDegreeInfo(rsp.degreeInfo);			//更新阶段信息列表
		ServiceMgr.getRenderer().toast("升阶成功");
		MountEvent.MOUNT_DEGREE_INFO.notifyObservers();	//坐骑界面信息刷新发通知
		// The main panel also refreshes because the bag list was replaced.
		MountEvent.MOUNT_SHOW_INFO.notifyObservers();
	}
	@Status(6808)
	public void handleStatus2(){
		ServiceMgr.getRenderer().toast("已经达到最大阶段，不可再升阶");
		MountEvent.MOUNT_DEGREE_INFO.notifyObservers();	//坐骑界面信息刷新发通知
	}
	@Status(6816)
	public void handleStatus3(){
		ServiceMgr.getRenderer().toast("等级不够，请升到20级再升阶");
		MountEvent.MOUNT_DEGREE_INFO.notifyObservers();	//坐骑界面信息刷新发通知
	}
}
