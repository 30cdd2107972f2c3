package com.fenrelia.logic.guildBattle.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.packet.GBResult;
import com.fenrelia.logic.guildBattle.view.battle.GBWinDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * Round result without a GUILD_BATTLE_ROLE_FIGHT refresh; the stored result goes through
 * setGBResult, not setGB2Result.
 */
@ForReceive(11755)
public class GBFightHander extends PacketHandler<GBResult> {

    static final Logger LOG = LoggerFactory.get(GBFightHander.class);

    @Override
    public void handle(GBResult packet) {
        // Must precede NEW_BATTLE, or the battle would use whatever result dialog was set earlier.
        GameModelMgr.get(GuildBattleMgr.class).setResultDialog(
                GBWinDialog.class);
        GuildBattleMgr gbMgr = GameModelMgr.get(GuildBattleMgr.class);
        gbMgr.setGBResult(packet);
        GuildBattleEvent.NEW_BATTLE.notifyObservers(packet);
    }

}
