/*
 * Applies a bless-upgrade notification to the client's guild model and reports failures. The main
 * handler copies the packet's sub-info fields into the BlessSubInfo cached in GuildMgr and then
 * fires GUILD_SUB_NTY. Each of the three status methods calls waitEnd and shows a fixed toast.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.UpgradeBlessNty;
import com.fenrelia.logic.guild.model.structure.BlessSubInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3136)
public class UpgradeBlessNtyHandler extends PacketHandler<UpgradeBlessNty>{
	final static Logger LOG = LoggerFactory.get(UpgradeBlessNtyHandler.class);


	@Override
	public void handle(UpgradeBlessNty nty) {
		ServiceMgr.getRenderer().waitEnd();
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		// The cached object must already exist, set earlier through SetBlessSubInfo, or the copies
		// below throw; updating it in place means any holder of that reference sees the new
		// values.
		BlessSubInfo subInfo = gMgr.GetBlessSubInfo();
		subInfo.mMaxBlessNum = nty.mSubInfo.mMaxBlessNum;
		subInfo.mCurBlessNum = nty.mSubInfo.mCurBlessNum;
		subInfo.curBless = nty.mSubInfo.curBless;
		subInfo.nextBless = nty.mSubInfo.nextBless;
		subInfo.mLevel = nty.mSubInfo.mLevel;
		subInfo.myCon = nty.mSubInfo.myCon;
		subInfo.blessMaxType = nty.mSubInfo.blessMaxType;
		
		subInfo.mUseBlessNum = nty.mSubInfo.mUseBlessNum;
		subInfo.mUseBlessMaxNum = nty.mSubInfo.mUseBlessMaxNum;
		// Fired only after every field is copied, so observers read a complete update.
		GuildEvent.GUILD_SUB_NTY.notifyObservers();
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
	

	
}
