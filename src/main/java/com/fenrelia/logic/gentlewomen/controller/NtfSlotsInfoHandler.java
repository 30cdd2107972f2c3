/*
 * Registers, through the ForReceive annotation, a PacketHandler for message 12106. The payload is
 * decoded as the SlotsInfo structure rather than as a class from the packet package.
 */
package com.fenrelia.logic.gentlewomen.controller;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.gentlewomen.model.structure.SlotsInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12106)
public class NtfSlotsInfoHandler extends PacketHandler<SlotsInfo>{

	static final Logger LOG = LoggerFactory.get(NtfSlotsInfoHandler.class);
	
	@Override
	public void handle(SlotsInfo packet) {
	}
	
}
