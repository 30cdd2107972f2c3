/*
 * Loads the mount panel's starting state. The current and maximum bag slot counts and the bag list
 * go into MountMgr, and then MOUNT_SHOW_INFO fires. Two @Status methods only show toasts: one says
 * the mount is already ridden, the other that there is no mount to take off. Neither touches the
 * model.
 */
package com.fenrelia.logic.mount.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.mount.model.MountMgr;
import com.fenrelia.logic.mount.model.packet.EnterMountEquipInfoRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11552)
public class MountEnterMountEquipInfoHandler  extends PacketHandler<EnterMountEquipInfoRsp>{
	static final Logger LOG = LoggerFactory.get( MountEnterMountEquipInfoHandler.class);
	@Override
	public void handle(EnterMountEquipInfoRsp rsp) {
		MountMgr mMgr = GameModelMgr.get( MountMgr.class);
		mMgr.setBagMaxSize(rsp.bagSize);	//设置当前坐骑格子数
		mMgr.setMaxSize(rsp.maxSize);		//设置最大坐骑格子数
		// The bag list comes from the reply's mountInst field, not from a field named bag.
		mMgr.setMountBag(rsp.mountInst);	//更新坐骑背包列表
		MountEvent.MOUNT_SHOW_INFO.notifyObservers();
	}
	@Status(6812)
	public void handleStatus2(){
		ServiceMgr.getRenderer().toast("已经骑上了。");
	}
	@Status(6813)
	public void handleStatus3(){
		ServiceMgr.getRenderer().toast("没有坐骑卸下。");
	}
}
