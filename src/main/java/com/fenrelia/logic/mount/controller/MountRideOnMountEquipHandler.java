/*
 * When a mount is ridden, the bag list in MountMgr is replaced from the reply's mountInst field,
 * and then MOUNT_SHOW_INFO fires. The setter runs before the notify, so the panel reads the new
 * list. No status method is defined, so no toast is shown here.
 */
package com.fenrelia.logic.mount.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.mount.model.MountMgr;
import com.fenrelia.logic.mount.model.packet.RideOnMountEquipRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11554)
public class MountRideOnMountEquipHandler  extends PacketHandler<RideOnMountEquipRsp>{
	static final Logger LOG = LoggerFactory.get( MountRideOnMountEquipHandler.class);
	@Override
	public void handle(RideOnMountEquipRsp rsp) {
		MountMgr mMgr = GameModelMgr.get( MountMgr.class);
		mMgr.setMountBag(rsp.mountInst);
		MountEvent.MOUNT_SHOW_INFO.notifyObservers();
	}
}
