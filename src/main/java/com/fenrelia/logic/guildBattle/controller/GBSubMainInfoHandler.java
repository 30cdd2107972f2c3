/*
 * Fills the guild battle sub-main screen. It passes the guild ranking and guild fight records from
 * the reply to AddGBRank and AddGBResult, and the date and start time to setDate and setTime.
 * GUILD_BATTLE_SUB_MAIN fires only after all four values are set.
 */
package com.fenrelia.logic.guildBattle.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.packet.GBSubMainInfoRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11757)
public class GBSubMainInfoHandler extends PacketHandler<GBSubMainInfoRsp> {

    @Override
    public void handle(GBSubMainInfoRsp packet) {
        GuildBattleMgr gMgr = GameModelMgr.get(GuildBattleMgr.class);
        gMgr.AddGBRank(packet.guildRank);
        gMgr.AddGBResult(packet.guildFightInfo);
        gMgr.setDate(packet.mDate);
        gMgr.setTime(packet.mStartTime);
        GuildBattleEvent.GUILD_BATTLE_SUB_MAIN.notifyObservers();
    }
}
