/*
 * Applies a successful grade upgrade. The bag list, the base and attached mount instances and the
 * grade list are replaced in MountMgr, a success toast is shown, and the grade and main panels are
 * notified. @Status(6807) shows a plain failure toast, and @Status(6805) shows a toast that the
 * top grade is reached. Both fire only MOUNT_GRADE_INFO and leave the model as it is.
 */
package com.fenrelia.logic.mount.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.mount.model.MountMgr;
import com.fenrelia.logic.mount.model.packet.GetMountEquipGradeRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11564)
public class MountGetMountEquipGradeHandler  extends PacketHandler<GetMountEquipGradeRsp>{
	static final Logger LOG = LoggerFactory.get( MountGetMountEquipGradeHandler.class);
	@Override
	public void handle(GetMountEquipGradeRsp rsp) {
		MountMgr mMgr = GameModelMgr.get( MountMgr.class);
		mMgr.setMountBag(rsp.mountBag);				//更新坐骑格子信息列表
		mMgr.setMountInitInst(rsp.mountInitInst);		//更新坐骑初始布娃娃
		mMgr.setMountInst(rsp.mountInst);				//更新坐骑附加布娃娃
		// Unlike the grade entry reply, the advance flag is not updated here.
		mMgr.setGradeInfo(rsp.gradeInfo);				//更新等级信息列表
		ServiceMgr.getRenderer().toast("升级成功");
		MountEvent.MOUNT_GRADE_INFO.notifyObservers();	//坐骑界面信息刷新发通知
		MountEvent.MOUNT_SHOW_INFO.notifyObservers();
	}
	@Status(6807)
	public void handleStatus2(){
		ServiceMgr.getRenderer().toast("升级失败");
		MountEvent.MOUNT_GRADE_INFO.notifyObservers();	//坐骑界面信息刷新发通知
	}
	@Status(6805)
	public void handleStatus3(){
		ServiceMgr.getRenderer().toast("已经达到最大等级，不可再升级");
		MountEvent.MOUNT_GRADE_INFO.notifyObservers();	//坐骑界面信息刷新发通知
	}
}
