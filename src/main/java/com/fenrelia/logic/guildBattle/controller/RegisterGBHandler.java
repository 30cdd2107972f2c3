/*
 * Handles the server's reply to packet 11751. A plain reply shows a toast saying registration for
 * the guild battle succeeded. Each @Status method instead reacts to one status code with a toast,
 * and some also act first. The two shortage statuses go on to a PromptMgr prompt (recharge or
 * exchange). The late, defeated and ineligible statuses first send packet 11707 and open
 * GuildResultView.
 */
package com.fenrelia.logic.guildBattle.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guildBattle.view.GuildResultView;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11751)
public class RegisterGBHandler extends PacketHandler<Void> {
	static final Logger LOG = LoggerFactory.get(RegisterGBHandler.class);

	@Override
	public void handle(Void packet) {
		// Uses the inherited toast helper, whereas the two shortage handlers call the renderer
		// directly.
		toast("报名成功，请在仙盟真开启后准时参加仙盟站！！！");
	}
	
	/**
	 * Status 1763 gets a not-enough-yuanbao toast followed by the recharge
	 * prompt.
	 */
	@Status(1763)
	public void handleGoldNotEnough(){
		ServiceMgr.getRenderer().toast("元宝不足");
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		pMgr.confirmToRecharge();
	}
	
	@Status(1762)
	public void handle1(){
		// Same steps as the yuanbao case, but a copper shortage leads to the exchange prompt
		// instead of recharge.
		ServiceMgr.getRenderer().toast("铜钱不足");
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		pMgr.confirmToMExchange();
	}

	
	@Status(1757)
	public void handle2(){
		toast("您没报名仙盟战");
	}

	@Status(1755)
	public void handle3(){
		// handle4 and handle5 repeat this same send, dialog and toast sequence, so a change here
		// belongs in all three.
		ServiceMgr.getCommunicator().send(11707);
		ServiceMgr.getRenderer().showDialog(GuildResultView.class, true);
		toast("申请仙盟站时间已过");
	}
	
	@Status(1766)
	public void handle4(){
		ServiceMgr.getCommunicator().send(11707);
		
		ServiceMgr.getRenderer().showDialog(GuildResultView.class, true);
		toast("您所在仙盟已经战败！！");
	}
	
	@Status(1767)
	public void handle5(){
		ServiceMgr.getCommunicator().send(11707);
		ServiceMgr.getRenderer().showDialog(GuildResultView.class, true);
		toast("您所在仙盟不满足参赛条件。可能是报名人数不足！！");
	}
	
	@Status(1713)
	public void handle6(){
		toast("您还没有加入仙盟！！请先加入仙盟");
	}

}
