/*
 * Answers a sell reply by firing MOUNT_MERGE_INFO only. SellMountRsp is not read and MountMgr is
 * not updated, so the bag list stays as cached until another reply replaces it.
 */
package com.fenrelia.logic.mount.controller;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.mount.model.packet.SellMountRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11576)
public class MountSellMountHandler  extends PacketHandler<SellMountRsp>{
	static final Logger LOG = LoggerFactory.get( MountSellMountHandler.class);
	@Override
	public void handle(SellMountRsp rsp) {
		MountEvent.MOUNT_MERGE_INFO.notifyObservers();
	}
}
