/*
 * Reacts to the merge-screen entry reply by only firing MOUNT_MERGE_INFO. Nothing from
 * EnterMountEquipMergeRsp is read or stored, so observers draw from whatever MountMgr already
 * holds.
 */
package com.fenrelia.logic.mount.controller;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.mount.model.packet.EnterMountEquipMergeRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11562)
public class MountEnterMountEquipMergeHandler  extends PacketHandler<EnterMountEquipMergeRsp>{
	static final Logger LOG = LoggerFactory.get( MountEnterMountEquipMergeHandler.class);
	@Override
	public void handle(EnterMountEquipMergeRsp rsp) {
		MountEvent.MOUNT_MERGE_INFO.notifyObservers();
	}
}
