/*
 * Handles the reply to a request to start a dart run. A successful reply does nothing here. The
 * two @Status methods each show a toast: one says there is too little energy, and the other says
 * only one ship can run at a time.
 */
package com.fenrelia.logic.dart.controller;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dart.model.packet.BeginDartRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3201)
public class BeginDartHandler extends PacketHandler<BeginDartRes> {
	static final Logger LOG = LoggerFactory.get(BeginDartHandler.class);

	@Override
	public void handle(BeginDartRes packet) {
	}

	@Status(2109)
	public void handleNotEnoughEnergy() {
		toast("精力值不足，无法进行运镖");
	}

	@Status(2112)
	public void handleInDarting() {
		toast("一次只能运一只镖船");
	}
}
