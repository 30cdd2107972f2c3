/*
 * Handles reply 3120, which carries no payload (Void). On success it zeroes the role's awardCopper
 * in GuildMgr and fires GUILD_MGR_NTY so the management view shows the salary as claimed. Each
 * @Status method closes the wait state and toasts the matching refusal, and two of them then open
 * a PromptMgr follow-up prompt.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3120)
public class GetGuildAward extends PacketHandler<Void>{
	
	static final Logger LOG = LoggerFactory.get(GetGuildAward.class);
	@Override
	public void handle(Void packet) {
		ServiceMgr.getRenderer().waitEnd();
		
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		// The reply carries no amount, so the local field is reset to zero rather than copied from
		// the packet; the observers notified next read this value.
		gMgr.getGuildMgrRoleInfo().awardCopper = 0;
		
		GuildEvent.GUILD_MGR_NTY.notifyObservers();
	}
	
	@Status(1722)
	public void handleStatus1() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("铜钱不足！！");
		
		// 前往兑换铜钱
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		pMgr.confirmToMExchange();
	}
	
	@Status(1723)
	public void handleStatus2() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("元宝不足！！");
		
		//　前去充值
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		// Same order as status 1722: toast first, then the PromptMgr recharge prompt for status
		// 1723.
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
	
	@Status(1734)
	public void handleStatus8() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("今日已经领取俸禄！");
	}
	
	@Status(1735)
	public void handleStatus9() {
		ServiceMgr.getRenderer().waitEnd();
		// Status 1735 means the player made no contribution yesterday, so the salary cannot be
		// claimed; like the other status methods it leaves GuildMgr unchanged.
		ServiceMgr.getRenderer().toast("昨天没有为仙盟做贡献。无法领取俸禄！！");
	}
	
}
