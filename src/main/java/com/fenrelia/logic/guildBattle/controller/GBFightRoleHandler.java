/*
 * Plays one role's guild battle fight in the shared battle view. It configures BattleMgr with a
 * guild background, BattleResultDialog and zero drop values, opens BattleView, then passes the
 * packet's result to BattleEvent.NEW_BATTLE.
 */
package com.fenrelia.logic.guildBattle.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.BattleEvent;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.battle.view_v2.BattleResultDialog;
import com.fenrelia.logic.battle.view_v2.BattleView;
import com.fenrelia.logic.guildBattle.model.packet.RoleBattleRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11756)
public class GBFightRoleHandler extends PacketHandler<RoleBattleRsp> {

    static final Logger LOG = LoggerFactory.get(GBFightRoleHandler.class);

    @Override
    public void handle(RoleBattleRsp packet) {
        // The BattleMgr setters chain on one instance and run before NEW_BATTLE fires, so the
        // battle starts with this background, dialog and drop setup.
        GameModelMgr
                .get(BattleMgr.class)
                .setBattleBgId("res/img02/guild_beijing_ditu.png")
                .setResultDialog(BattleResultDialog.class)
                .setDrops(0, 0, 0, 0, null);
        ServiceMgr.getRenderer().showWindow(
                BattleView.class);
        BattleEvent.NEW_BATTLE.notifyObservers(packet.result);
    }

}
