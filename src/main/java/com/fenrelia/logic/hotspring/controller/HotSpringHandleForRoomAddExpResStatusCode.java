/*
 * Accepts packet 11114 with a Void body. handle is empty and no @Status methods are declared, so
 * this class adds no reaction of its own.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11114)
public class HotSpringHandleForRoomAddExpResStatusCode extends PacketHandler<Void> {

	@Override
	public void handle(Void packet) {
	}
}
