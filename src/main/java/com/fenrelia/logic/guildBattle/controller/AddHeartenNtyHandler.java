/*
 * Applies a server push that changes one role's attack and defend hearten values inside a guild,
 * then tells the guild battle role views to refresh.
 */
package com.fenrelia.logic.guildBattle.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.packet.AddHeartenNty;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11783)
public class AddHeartenNtyHandler extends PacketHandler<AddHeartenNty> {

    static final Logger LOG = LoggerFactory.get(AddHeartenNtyHandler.class);

    @Override
    public void handle(AddHeartenNty packet) {
        GuildBattleMgr gMgr = GameModelMgr.get(GuildBattleMgr.class);
        // The model is updated before the event fires, so observers that read GuildBattleMgr
        // during GUILD_BATTLE_ROLE_NTY see the new values.
        gMgr.changeRoleHeartenType(packet.guildId, packet.roleId,
                packet.attack, packet.defend);
        GuildBattleEvent.GUILD_BATTLE_ROLE_NTY.notifyObservers();
    }
}
