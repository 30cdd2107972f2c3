/*
 * Tracks the guild battle countdown pushed by the server. The whole packet is stored first, then
 * countDownType picks at most one icon event to fire, and BATTLE_MAIN_PANEL fires on every push.
 */
package com.fenrelia.logic.guildBattle.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.structure.GBCountDownNty;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11780)
public class GBTimeNtyHandler extends PacketHandler<GBCountDownNty> {

    static final Logger LOG = LoggerFactory.get(GBTimeNtyHandler.class);

    @Override
    public void handle(GBCountDownNty packet) {
        GuildBattleMgr gbMgr = GameModelMgr.get(GuildBattleMgr.class);
        gbMgr.setCountDown(packet);
        // Types 2 to 6 each map to one icon event. Any other value, such as 1, fires no icon
        // event, but the packet is still stored and the main panel still refreshes.
        if (packet.countDownType == 2) {
            GuildBattleEvent.BATTLE_ICON_REG.notifyObservers();
        }
        if (packet.countDownType == 3) {
            GuildBattleEvent.BATTLE_ICON_READY.notifyObservers();
        }
        if (packet.countDownType == 4) {
            // Only type 4 also copies countDownTime into the battle time, and it does so before
            // BATTLE_ICON_START fires.
            gbMgr.setBattleTime(packet.countDownTime);
            GuildBattleEvent.BATTLE_ICON_START.notifyObservers();
        }
        if (packet.countDownType == 5) {
            GuildBattleEvent.BATTLE_ICON_REST.notifyObservers();
        }
        if (packet.countDownType == 6) {
            GuildBattleEvent.BATTLE_ICON_FINISH.notifyObservers();
        }
        GuildBattleEvent.BATTLE_MAIN_PANEL.notifyObservers();
    }

    /**
     * Status 1767 has an empty handler, so that code changes nothing here.
     */
    @Status(1767)
    public void handle6() {
    }
}
