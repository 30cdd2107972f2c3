/*
 * Adds a role pushed by the server to its guild in GuildBattleMgr, then fires the standing-role,
 * head and role events so those panels redraw from the updated data.
 */
package com.fenrelia.logic.guildBattle.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.packet.RoleApplyNty;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11785)
public class GBRoleAddNtyHandler extends PacketHandler<RoleApplyNty> {

    static final Logger LOG = LoggerFactory.get(GBRoleAddNtyHandler.class);

    @Override
    public void handle(RoleApplyNty packet) {
        GuildBattleMgr gMgr = GameModelMgr.get(GuildBattleMgr.class);
        // The guildId decides which guild the role joins, and the three events fire only after the
        // add has run.
        gMgr.AddRole(packet.guildId, packet.info);
        GuildBattleEvent.BATTLE_STAND_ROLE.notifyObservers();
        GuildBattleEvent.BATTLE_HEAD_NTY.notifyObservers();
        GuildBattleEvent.GUILD_BATTLE_ROLE_NTY.notifyObservers();
    }

}
