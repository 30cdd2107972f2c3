/*
 * Shows the end-of-battle summary when the server pushes rewards. It opens GBEndDialog, stores the
 * round, kill count, mHor, copper and guild money values in GuildBattleMgr, then fires
 * BATTLE_RESULT_TOTAL.
 */
package com.fenrelia.logic.guildBattle.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.packet.GiveBattleRewardPacket;
import com.fenrelia.logic.guildBattle.view.battle.GBEndDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11786)
public class GiveGuildRewardHandler extends PacketHandler<GiveBattleRewardPacket> {

    static final Logger LOG = LoggerFactory.get(GiveGuildRewardHandler.class);

    @Override
    public void handle(GiveBattleRewardPacket packet) {
        // The dialog opens before the values are stored. It receives them through
        // BATTLE_RESULT_TOTAL, which fires only after all five setters have run.
        ServiceMgr.getRenderer().showDialog(
                GBEndDialog.class, true);
        GuildBattleMgr gMgr = GameModelMgr.get(GuildBattleMgr.class);
        gMgr.setRound(packet.mRound);
        gMgr.setKillNum(packet.mKillNum);
        gMgr.setHor(packet.mHor);
        gMgr.setCopper(packet.mCopper);
        gMgr.setGuildMoney(packet.mGuildMoney);
        GuildBattleEvent.BATTLE_RESULT_TOTAL.notifyObservers();
    }
}
