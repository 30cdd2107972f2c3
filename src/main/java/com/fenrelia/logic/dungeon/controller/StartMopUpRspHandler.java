/*
 * Handles the reply to starting a mop-up, which carries no payload. On success it ends the
 * renderer's wait, toasts that the mop-up has begun and tells MOP_UP_START observers. Each error
 * status ends the wait, and all but 3507 toast a reason.
 */
package com.fenrelia.logic.dungeon.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dungeon.model.DungeonEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(5121)
public class StartMopUpRspHandler extends PacketHandler<Void> {
	final static Logger LOG = LoggerFactory.get(StartMopUpRspHandler.class);

	@Override
	public void handle(Void packet) {
		ServiceMgr.getRenderer().waitEnd()
			.toast("扫荡开始..");
		// Observers are notified with no argument. The mop-up results arrive later in separate
		// notifications.
		DungeonEvent.MOP_UP_START.notifyObservers();
	}
	
	@Status(3508)
	public void handleStatus1(){
		ServiceMgr.getRenderer().waitEnd()
			.toast("副本已经在扫荡..");
	}
	
	@Status(3507)
	public void handleStatus2() {
		// Status 3507 ends the wait without a message.
		ServiceMgr.getRenderer().waitEnd();
	}
	
	@Status(6)
	public void handleStatus3() {
		ServiceMgr.getRenderer().waitEnd().toast("元宝不足，无法扫荡");
	}
	
	@Status(3501)
	public void handleStatus4() {
		ServiceMgr.getRenderer().waitEnd().toast("挑战次数不足，无法扫荡");
	}
	
	@Status(3509)
	public void handleStatus5() {
		ServiceMgr.getRenderer().waitEnd().toast("背包空间不足，无法扫荡");
	}
	
	@Status(3504)
	public void handleStatus6() {
		ServiceMgr.getRenderer().waitEnd().toast("副本未通关，无法扫荡");
	}
}
