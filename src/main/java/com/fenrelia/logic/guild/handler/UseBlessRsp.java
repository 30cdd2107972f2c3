/*
 * Handles the reply to a bless use: success shows a toast, and each @Status method covers one
 * status code with waitEnd plus a fixed message. The two shortage codes also hand off to
 * PromptMgr, one opening an exchange confirmation and the other a recharge confirmation.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3132)
public class UseBlessRsp extends PacketHandler<Void>{
	static final Logger LOG = LoggerFactory.get(UseBlessRsp.class);


	@Override
	public void handle(Void nty) {
		ServiceMgr.getRenderer().waitEnd();

		toast("恭喜仙友，祝福成功！！！");
	}


	@Status(1722)
	public void handleStatus1(){
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("铜钱不足！！");
		
		// After the toast, the copper-shortage case asks PromptMgr for the exchange confirmation.
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		pMgr.confirmToMExchange();
	}

	@Status(1723)
	public void handleStatus2(){
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("元宝不足！！");

		// The ingot-shortage case routes to the recharge confirmation instead.
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		pMgr.confirmToRecharge();
	}
	
	
	@Status(1724)
	public void handleStatus4(){
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("祝福升级不足");
	}
	@Status(1721)
	public void handleStatus5(){
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("升级配置不存在！！");
	}
	
	@Status(1704)
	public void handleStatus6(){
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("祝福配置文件不存在！！");
	}
	
	
	@Status(1732)
	public void handleStatus7(){
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("使用次数已满，提升vip等级，提高祝福次数！！");
	}
}
