/*
 * Handles the reply to the player's own hearten request. On success it stores the returned hearten
 * info, notifies BATTLE_HEARTEN observers and shows a success toast. Each @Status method instead
 * reacts to one failure code with a toast, and the two currency codes also bring up a PromptMgr
 * follow-up.
 */
package com.fenrelia.logic.guildBattle.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.packet.AddHeartenRsp;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11754)
public class AddHeartenRspHandler extends PacketHandler<AddHeartenRsp> {

    static final Logger LOG = LoggerFactory.get(AddHeartenRspHandler.class);

    @Override
    public void handle(AddHeartenRsp packet) {
        GuildBattleMgr gMgr = GameModelMgr.get(GuildBattleMgr.class);
        gMgr.SetHearten(packet.heartenInfo);
        GuildBattleEvent.BATTLE_HEARTEN.notifyObservers();
        toast("鼓舞成功，实力大增");
    }

    /**
     * Status 1763 follows its toast with a recharge confirmation, while 1762 leads to the exchange
     * confirmation instead, so the player can top up and retry.
     */
    @Status(1763)
    public void handleGoldNotEnough() {
        ServiceMgr.getRenderer().toast("元宝不足");
        PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
        pMgr.confirmToRecharge();
    }

    @Status(1762)
    public void handle1() {
        ServiceMgr.getRenderer().toast("铜钱不足");
        PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
        pMgr.confirmToMExchange();
    }

    /**
     * The remaining statuses only show their message: no prompt opens and no model state changes
     * on any failure path.
     */
    @Status(1764)
    public void handle0() {
        ServiceMgr.getRenderer().toast("灵气不足");
    }

    @Status(1751)
    public void handle2() {
        ServiceMgr.getRenderer().toast("超出最大鼓舞上线");
    }

    @Status(1755)
    public void handle3() {
        ServiceMgr.getRenderer().toast("战斗过程中无法鼓舞！！");
    }

}
