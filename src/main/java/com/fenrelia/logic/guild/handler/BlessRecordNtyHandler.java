/*
 * Receives push 3135, each carrying one bless record (mRecordItem), and passes it to the guild
 * model; observers learn of the new record only through the GUILD_BLESS event.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.BlessRecordNty;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * Appends one bless record to GuildMgr, then notifies GUILD_BLESS observers. Any pending wait ends
 * first.
 */
@ForReceive(3135)
public class BlessRecordNtyHandler extends PacketHandler<BlessRecordNty>{
	static final Logger LOG = LoggerFactory.get(BlessRecordNtyHandler.class);
	@Override
	public void handle(BlessRecordNty packet) {
		ServiceMgr.getRenderer().waitEnd();
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		gMgr.AddBlessRecordInfo(packet.mRecordItem);
		// Notifying comes after the add, so observers that redraw on GUILD_BLESS already see the
		// new record.
		GuildEvent.GUILD_BLESS.notifyObservers();
	}

}
