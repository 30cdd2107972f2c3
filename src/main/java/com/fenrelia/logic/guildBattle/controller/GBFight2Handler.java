/*
 * Receives a round result and marks GBWinDialog as the dialog to show for it. It then stores the
 * packet in GuildBattleMgr, wakes the role-fight observers and finally hands the packet itself to
 * NEW_BATTLE listeners.
 */
package com.fenrelia.logic.guildBattle.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.packet.GB2Result;
import com.fenrelia.logic.guildBattle.view.battle.GBWinDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * Result of a guild battle round that also refreshes the role fight panel, unlike GBFightHandler.
 */
@ForReceive(11758)
public class GBFight2Handler extends PacketHandler<GB2Result> {

    static final Logger LOG = LoggerFactory.get(GBFight2Handler.class);

    @Override
    public void handle(GB2Result packet) {

        // The result dialog is chosen before the packet is stored and NEW_BATTLE fires, so
        // whatever plays the battle finds the dialog type already set.
        GameModelMgr.get(GuildBattleMgr.class).setResultDialog(
                GBWinDialog.class);
        GuildBattleMgr gbMgr = GameModelMgr.get(GuildBattleMgr.class);
        gbMgr.setGB2Result(packet);
        GuildBattleEvent.GUILD_BATTLE_ROLE_FIGHT.notifyObservers();
        GuildBattleEvent.NEW_BATTLE.notifyObservers(packet);
    }
}
