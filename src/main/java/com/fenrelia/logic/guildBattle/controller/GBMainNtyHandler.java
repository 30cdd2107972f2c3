/*
 * Applies a server push of the full guild battle main state, with the same model updates and the
 * same seven events as the main info reply. It opens no window and has no status handlers, so it
 * only refreshes views that are already listening.
 */
package com.fenrelia.logic.guildBattle.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.packet.GBMainInfoRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11789)
public class GBMainNtyHandler extends PacketHandler<GBMainInfoRsp> {

    static final Logger LOG = LoggerFactory.get(GBMainNtyHandler.class);

    @Override
    public void handle(GBMainInfoRsp packet) {

        GuildBattleMgr gMgr = GameModelMgr.get(GuildBattleMgr.class);
        gMgr.SetGuildInfo(packet.gbInfo);
        gMgr.SetCountDownTime(packet.startCountDown);
        gMgr.SetHearten(packet.heartenVect);
        gMgr.SetGuildArmyRoleInfo(packet.armyRoleInfo);
        gMgr.SetGuildMyRoleInfo(packet.myRoleInfo);
        // Resetting GB2Result here keeps a pushed state from showing a stale round result, and
        // BATTLE_RESULT_CLOSE then lets an open result view react.
        gMgr.setGB2Result(null);
        GuildBattleEvent.BATTLE_RESULT_CLOSE.notifyObservers();
        GuildBattleEvent.BATTLE_MAIN_PANEL.notifyObservers();
        GuildBattleEvent.BATTLE_HEAD_NTY.notifyObservers();
        GuildBattleEvent.GUILD_BATTLE_ROLE_NTY.notifyObservers();
        GuildBattleEvent.BATTLE_HEARTEN.notifyObservers();
        GuildBattleEvent.BATTLE_STAND_ROLE.notifyObservers();
        GuildBattleEvent.GUILD_BATTLE_ROLE_FIGHT.notifyObservers();
    }
}
