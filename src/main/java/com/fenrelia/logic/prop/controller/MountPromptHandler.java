/*
 * When packet 5831 arrives, opens MountEndDialog and then passes the same packet to the
 * MOUNT_GET_NTY observers.
 */
package com.fenrelia.logic.prop.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mount.model.MountEvent;
import com.fenrelia.logic.prop.model.packet.AddMountNty;
import com.fenrelia.logic.prop.view_v2.MountEndDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(5831)
public class MountPromptHandler extends PacketHandler<AddMountNty>{
	static final Logger LOG = LoggerFactory.get(MountPromptHandler.class);

	@Override
	public void handle(AddMountNty packet) {
		ServiceMgr.getRenderer().showDialog(MountEndDialog.class, true);
		// Observers receive the packet object as it arrived, after the dialog call.
		MountEvent.MOUNT_GET_NTY.notifyObservers(packet);
	}
}
