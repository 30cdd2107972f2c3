/*
 * Handles the reply to releasing a mount. The bag list in the shared MountMgr is replaced
 * wholesale, and then MOUNT_SHOW_INFO observers are told to redraw. The @Status(6802) method only
 * shows a toast saying there is no mount to release.
 */
package com.fenrelia.logic.mount.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.mount.model.MountMgr;
import com.fenrelia.logic.mount.model.packet.DelMountEquipRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11570)
public class MountDelMountEquipHandler  extends PacketHandler<DelMountEquipRsp>{
	static final Logger LOG = LoggerFactory.get( MountDelMountEquipHandler.class);
	@Override
	public void handle(DelMountEquipRsp rsp) {
		MountMgr mMgr = GameModelMgr.get( MountMgr.class);
		mMgr.setMountBag(rsp.mountBag);	//更新坐骑背包
		// Fired after the store so observers read the new bag.
		MountEvent.MOUNT_SHOW_INFO.notifyObservers();
	}
	@Status(6802)
	public void handleStatus2(){
		ServiceMgr.getRenderer().toast("没有坐骑可放生");
	}
}
