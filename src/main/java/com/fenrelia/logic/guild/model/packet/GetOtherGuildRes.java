/*
 * Holds a single array of GuildPacketInfo under @ForReceive(3126), the same element type
 * GetAllGuildInfoRes uses.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.logic.guild.model.structure.GuildPacketInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3126)
public class GetOtherGuildRes {
    
    @Order(1)
    public GuildPacketInfo[] guildInfoList;
}
