package com.fenrelia.logic.guildBattle.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.packet.GBResult;
import com.fenrelia.logic.guildBattle.view.battle.GBWinDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * The older round result: it is only stored (setGBResult). The battlefield plays GB2Result
 * (11758) alone, so this one is not handed to NEW_BATTLE.
 */
@ForReceive(11755)
public class GBFightHandler extends PacketHandler<GBResult> {

    static final Logger LOG = LoggerFactory.get(GBFightHandler.class);

    @Override
    public void handle(GBResult packet) {
        GameModelMgr.get(GuildBattleMgr.class).setResultDialog(
                GBWinDialog.class);
        GuildBattleMgr gbMgr = GameModelMgr.get(GuildBattleMgr.class);
        gbMgr.setGBResult(packet);
    }

}
