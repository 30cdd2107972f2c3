/*
 * Handles reply 3118 to accepting or rejecting a join application. The applicant is removed from
 * GuildMgr's apply list in either case, a toast built from isOk reports the outcome, and
 * GUILD_MGR_NTY refreshes the management view. The @Status methods cover refusals such as a full
 * guild, a missing guild or lacking rank, each with only a toast.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.OperationApplyRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3118)
public class OperationApplyHandler extends PacketHandler<OperationApplyRes> {

	static final Logger LOG = LoggerFactory.get(OperationApplyHandler.class);
	
	@Override
	public void handle(OperationApplyRes packet) {
		
		ServiceMgr.getRenderer().waitEnd();
		
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		
		// Removal comes before the isOk check because an answered application leaves the list
		// whether it was approved or refused.
		gMgr.RemoveGuildApply(packet.roleId);
			
		if (packet.isOk) {
			toast("成功添加" + packet.roleName + "到仙盟！！");
		} else {
			toast("拒绝" + packet.roleName + "加入仙盟");
		}
			
		GuildEvent.GUILD_MGR_NTY.notifyObservers();
	}
	
	
	@Status(1715)
	public void handleStatus1() {
		ServiceMgr.getRenderer().waitEnd();
		
		ServiceMgr.getRenderer().toast("仙盟人数已满！");
		
	}
	
	@Status(1707)
	public void handleStatus2(){
		ServiceMgr.getRenderer().waitEnd();
		
		ServiceMgr.getRenderer().toast("该玩家已经有仙盟了！");
		
	}
	
	@Status(1712)
	public void handleStatus3(){
		ServiceMgr.getRenderer().waitEnd();
		
		ServiceMgr.getRenderer().toast("只有盟主和副盟主才有该权限！");
		
	}
	
	@Status(1709)
	public void handleStatus4(){
		ServiceMgr.getRenderer().waitEnd();
		
		ServiceMgr.getRenderer().toast("仙盟不存在！");
		
	}
	
	@Status(1702)
	public void handleStatus5(){
		ServiceMgr.getRenderer().waitEnd();
		
		// Status 1702 means the applicant already withdrew; nothing in GuildMgr changes on this
		// path.
		ServiceMgr.getRenderer().toast("该玩家已经退出本仙盟申请");
		
	}
	
}
