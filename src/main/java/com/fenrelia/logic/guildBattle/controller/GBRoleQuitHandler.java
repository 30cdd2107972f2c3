/*
 * Removes a role from its guild when the server reports it leaving, looked up by guildId and
 * roleId. It then fires the same three events as the role-add push so the panels drop it.
 */
package com.fenrelia.logic.guildBattle.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.packet.RoleLevelNty;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11784)
public class GBRoleQuitHandler extends PacketHandler<RoleLevelNty> {

    static final Logger LOG = LoggerFactory.get(GBRoleQuitHandler.class);

    @Override
    public void handle(RoleLevelNty packet) {
        GuildBattleMgr gMgr = GameModelMgr.get(GuildBattleMgr.class);
        gMgr.RemoveRoleById(packet.guildId, packet.roleId);
        GuildBattleEvent.BATTLE_STAND_ROLE.notifyObservers();
        GuildBattleEvent.BATTLE_HEAD_NTY.notifyObservers();
        GuildBattleEvent.GUILD_BATTLE_ROLE_NTY.notifyObservers();
    }

    /**
     * Statuses 1767 and 1755 are registered with empty bodies, so these codes produce no toast and
     * no model change for this packet.
     */
    @Status(1767)
    public void handle6() {
    }

    @Status(1755)
    public void handle7() {
    }

}
