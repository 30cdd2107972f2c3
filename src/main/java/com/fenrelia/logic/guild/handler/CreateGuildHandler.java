/*
 * Handles reply 3106 to guild creation. On success it saves the new guild id, closes the creation
 * UI through GUILD_CREATE_CLOSE, opens GuildView, and sends request 3109 under a fresh wait
 * indicator. Error statuses end the wait and either toast a message or hand off to PromptMgr for
 * the exchange or recharge prompt.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.CreateGuildRes;
import com.fenrelia.logic.guild.view.GuildView;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3106)
public class CreateGuildHandler extends PacketHandler<CreateGuildRes>{
	static final Logger LOG = LoggerFactory.get(CreateGuildHandler.class);
	
	@Override
	public void handle(CreateGuildRes packet) {
		ServiceMgr.getRenderer().waitEnd();
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		// The id is stored before the create UI closes and GuildView opens, so both can read the
		// new guild.
		gMgr.setGuildId(packet.guildId);
		toast("创建仙盟成功");
		GuildEvent.GUILD_CREATE_CLOSE.notifyObservers();
		ServiceMgr.getRenderer().showWindow(GuildView.class);
		// waitBegin comes right before send(3109), so the indicator covers the follow-up request
		// started by this success path.
		ServiceMgr.getRenderer().waitBegin();
		ServiceMgr.getCommunicator().send(3109);
	}
	
	/**
	 * Statuses 1722 and 1727 both open the exchange prompt without a toast, while 1723 toasts
	 * first and then opens the recharge prompt.
	 */
	@Status(1722)
	public void handleStatus1() {
		ServiceMgr.getRenderer().waitEnd();
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		pMgr.confirmToMExchange();
	}
	
	@Status(1723)
	public void handleStatus2() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("元宝不足！！");
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		pMgr.confirmToRecharge();
	}
	
	@Status(1705)
	public void handleStatus4() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("角色为空！！！");
	}
	
	@Status(1707)
	public void handleStatus5() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("该角色已经有仙盟了！！");
	}

	@Status(1719)
	public void handleStatus6() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("仙盟名已经被注册！！");
	}
	
	@Status(1726)
	public void handleStatus7() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("vip等级不够！！！");
	}
	
	@Status(1727)
	public void handleStatus8(){
		ServiceMgr.getRenderer().waitEnd();
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		pMgr.confirmToMExchange();
	}
}
