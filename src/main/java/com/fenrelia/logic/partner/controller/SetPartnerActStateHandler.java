/*
 * Handles response 158 for setting a partner's act state: it shows a toast for success and for
 * statuses 1903 and 1915, then ends the wait indicator in every case.
 */
package com.fenrelia.logic.partner.controller;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 设置伙伴当前出征状态
 * 
 */
@ForReceive(158)
public class SetPartnerActStateHandler extends PacketHandler<Void> {
	static final Logger LOG = LoggerFactory
			.get(SetPartnerActStateHandler.class);

	@Override
	public void handle(Void packet) {
		toast("设置成功");
		waitEnd();
	}

	@Status(1903)
	public void handlePartnerIdError() {
		toast("伙伴不存在");
		waitEnd();
	}
	
	@Status(1915)
	public void handleCountLimit() {
		toast("出征人数达到上限");
		waitEnd();
	}
}
