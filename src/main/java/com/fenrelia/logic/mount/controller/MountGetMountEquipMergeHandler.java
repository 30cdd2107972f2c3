/*
 * On a successful merge, the bag list in MountMgr is replaced from the reply's mountInst field.
 * Then the merge and main panels are notified, in that order. @Status(6810) only shows a toast
 * that merging is not possible.
 */
package com.fenrelia.logic.mount.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.mount.model.MountMgr;
import com.fenrelia.logic.mount.model.packet.GetMountEquipMergeRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11568)
public class MountGetMountEquipMergeHandler  extends PacketHandler<GetMountEquipMergeRsp>{
	static final Logger LOG = LoggerFactory.get( MountGetMountEquipMergeHandler.class);
	@Override
	public void handle(GetMountEquipMergeRsp rsp) {
		MountMgr mMgr = GameModelMgr.get( MountMgr.class);
		mMgr.setMountBag(rsp.mountInst);				//更新坐骑格子信息列表
		MountEvent.MOUNT_MERGE_INFO.notifyObservers();	//坐骑信息刷新发通知
		// The main panel needs a redraw too, since it reads the same bag list.
		MountEvent.MOUNT_SHOW_INFO.notifyObservers();
	}
	@Status(6810)
	public void handleStatus2(){
		ServiceMgr.getRenderer().toast("不能融合");
	}
}
