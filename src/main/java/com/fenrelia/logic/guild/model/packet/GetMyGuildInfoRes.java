/*
 * Pairs one MyGuildPacketInfo with an array of GuildMemberPacketInfo under @ForReceive(3110), with
 * the guild data first and the member list second.
 */
package com.fenrelia.logic.guild.model.packet;

import com.fenrelia.logic.guild.model.structure.GuildMemberPacketInfo;
import com.fenrelia.logic.guild.model.structure.MyGuildPacketInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3110)
public class GetMyGuildInfoRes {
    
    @Order(1)
    public MyGuildPacketInfo myGuild;
    
    @Order(2)
    public GuildMemberPacketInfo[] mGuildMemList;
}
