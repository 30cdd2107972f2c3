/*
 * Answers a request for the guild battle main screen. On success it opens GuildBattleView, loads
 * guild info, start countdown, hearten, army and own role info into GuildBattleMgr, clears the
 * stored GB2Result, then fires seven GuildBattleEvents so the panels redraw. Status methods handle
 * refusals: two currency codes prompt a recharge or an exchange, three codes request packet 11707
 * and open GuildResultView instead, and two only toast.
 */
package com.fenrelia.logic.guildBattle.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.GuildBattleMgr;
import com.fenrelia.logic.guildBattle.model.packet.GBMainInfoRsp;
import com.fenrelia.logic.guildBattle.view.GuildBattleView;
import com.fenrelia.logic.guildBattle.view.GuildResultView;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11752)
public class GBMainInfoHandler extends PacketHandler<GBMainInfoRsp> {

    static final Logger LOG = LoggerFactory.get(GBMainInfoHandler.class);

    @Override
    public void handle(GBMainInfoRsp packet) {
        // The window is shown first. The model is filled and the events fire later in the same
        // call, so the view receives its data through those notifications.
        ServiceMgr.getRenderer().showWindow(
                GuildBattleView.class);

        GuildBattleMgr gMgr = GameModelMgr.get(GuildBattleMgr.class);
        gMgr.SetGuildInfo(packet.gbInfo);
        gMgr.SetCountDownTime(packet.startCountDown);
        gMgr.SetHearten(packet.heartenVect);
        gMgr.SetGuildArmyRoleInfo(packet.armyRoleInfo);
        gMgr.SetGuildMyRoleInfo(packet.myRoleInfo);
        // Clearing the stored round result, together with BATTLE_RESULT_CLOSE, drops any result
        // left from an earlier round whenever the main data is reloaded.
        gMgr.setGB2Result(null);
        GuildBattleEvent.BATTLE_RESULT_CLOSE.notifyObservers();
        GuildBattleEvent.BATTLE_MAIN_PANEL.notifyObservers();
        GuildBattleEvent.BATTLE_HEAD_NTY.notifyObservers();
        GuildBattleEvent.GUILD_BATTLE_ROLE_NTY.notifyObservers();
        GuildBattleEvent.BATTLE_HEARTEN.notifyObservers();
        GuildBattleEvent.BATTLE_STAND_ROLE.notifyObservers();
        GuildBattleEvent.GUILD_BATTLE_ROLE_FIGHT.notifyObservers();
    }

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

    @Status(1757)
    public void handle2() {
        toast("您没报名仙盟战");
    }

    @Status(1755)
    public void handle3() {
        // Each of these three refusals sends request 11707 with no body and opens GuildResultView
        // in place of the battle view. Only the toast text differs between them.
        ServiceMgr.getCommunicator().send(11707);
        ServiceMgr.getRenderer().showDialog(GuildResultView.class, true);
        toast("申请仙盟站时间已过");
    }

    @Status(1766)
    public void handle4() {
        ServiceMgr.getCommunicator().send(11707);
        ServiceMgr.getRenderer().showDialog(GuildResultView.class, true);
        toast("您所在仙盟已经战败！！");
    }

    @Status(1767)
    public void handle5() {
        ServiceMgr.getCommunicator().send(11707);
        ServiceMgr.getRenderer().showDialog(GuildResultView.class, true);
        toast("您所在仙盟不满足参赛条件。可能是报名人数不足！！");
    }

    /**
     * This refusal and 1757 only toast; they send nothing and open no view.
     */
    @Status(1713)
    public void handle6() {
        toast("您还没有加入仙盟！！请先加入仙盟");
    }
}
