/*
 * Answers a mount move reply by firing MOUNT_MERGE_INFO alone. MoveMountRsp is not read and
 * MountMgr is not changed, so listeners redraw from cached data.
 */
package com.fenrelia.logic.mount.controller;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.mount.model.packet.MoveMountRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11574)
public class MountMoveMountHandler  extends PacketHandler<MoveMountRsp>{
	static final Logger LOG = LoggerFactory.get( MountMoveMountHandler.class);
	@Override
	public void handle(MoveMountRsp rsp) {
		MountEvent.MOUNT_MERGE_INFO.notifyObservers();
	}
}
