/*
 * Holds an array of GuildPacketInfo under @ForReceive(3102); GetOtherGuildRes uses the same
 * element type.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.logic.guild.model.structure.GuildPacketInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3102)
public class GetAllGuildInfoRes {
    
    @Order(1)
    public GuildPacketInfo[] guildInfos;
}
