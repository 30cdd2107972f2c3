/*
 * When a mount is taken off, the reply's mountInst field replaces the bag list in MountMgr.
 * MOUNT_SHOW_INFO then fires so the panel redraws. The ride-on reply follows the same steps with
 * its own response type.
 */
package com.fenrelia.logic.mount.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.mount.model.MountMgr;
import com.fenrelia.logic.mount.model.packet.RideDownMountEquipRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11556)
public class MountRideDownMountEquipHandler  extends PacketHandler<RideDownMountEquipRsp>{
	static final Logger LOG = LoggerFactory.get( MountRideDownMountEquipHandler.class);
	@Override
	public void handle(RideDownMountEquipRsp rsp) {
		MountMgr mMgr = GameModelMgr.get( MountMgr.class);
		mMgr.setMountBag(rsp.mountInst);
		MountEvent.MOUNT_SHOW_INFO.notifyObservers();
	}
}
