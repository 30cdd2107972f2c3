/*
 * Handles the caves fight notification by preparing the shared BattleMgr, opening BattleView, then
 * passing packet.result_ to NEW_BATTLE observers; setup comes first so anything reading BattleMgr
 * when the view opens or the event fires sees this fight's settings.
 */
package com.fenrelia.logic.caves.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.BattleEvent;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.battle.view_v2.BattleView;
import com.fenrelia.logic.caves.model.packet.CavesNtfFightInfo;
import com.fenrelia.logic.gentlewomen.view_v2.component.GentlewomenBattleDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 收到洞府战斗信息
 */
@ForReceive(12406)
public class NtfFightInfoHandler extends PacketHandler<CavesNtfFightInfo> {
    static final Logger LOG = LoggerFactory.get(NtfFightInfoHandler.class);

    @Override
    public void handle(CavesNtfFightInfo packet) {
    	// Drops are reset to zeros and a null list, so no values from an earlier battle carry over
    	// into this fight.
    	GameModelMgr.get(BattleMgr.class).setBattleBgId("res/img10/zzbcq90008.png")
        .setResultDialog(GentlewomenBattleDialog.class)
        .setDrops(0, 0, 0, 0, null);
    	ServiceMgr.getRenderer().showWindow(BattleView.class);
    	// Fires last, after the window is shown, with the fight result as the argument.
    	BattleEvent.NEW_BATTLE.notifyObservers(packet.result_);
    }

}
