/*
 * After a new slot opens, the attached mount instance from OpenNewGridRsp is written into MountMgr
 * and MOUNT_SHOW_INFO fires. Only setMountInst is called here. The bag list and the slot counts
 * set by the panel entry reply are not touched.
 */
package com.fenrelia.logic.mount.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.mount.model.MountMgr;
import com.fenrelia.logic.mount.model.packet.OpenNewGridRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11572)
public class MountOpenNewGridHandler  extends PacketHandler<OpenNewGridRsp>{
	static final Logger LOG = LoggerFactory.get( MountOpenNewGridHandler.class);
	@Override
	public void handle(OpenNewGridRsp rsp) {
		MountMgr mMgr = GameModelMgr.get( MountMgr.class);
		mMgr.setMountInst(rsp.mountInst);
		MountEvent.MOUNT_SHOW_INFO.notifyObservers();
	}
}
