/*
 * Handles response 156 for partner inheritance. On success it closes the wait indicator, shows a
 * toast and fires PARTNER_INHERIT with no payload. Each @Status method maps one failure code to
 * its own toast.
 */
package com.fenrelia.logic.partner.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.partner.model.PartnerEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 伙伴传承回应
 */
@ForReceive(156)
public class InheritPartnerHandler extends PacketHandler<Void> {
	static final Logger LOG = LoggerFactory.get(InheritPartnerHandler.class);
	
	@Override
	public void handle(Void packet) {
		ServiceMgr.getRenderer().waitEnd().toast("传承成功");
		PartnerEvent.PARTNER_INHERIT.notifyObservers();
	}
	
	/**
	 * Each status handler ends the wait indicator before its toast, as the success path does, so
	 * the indicator closes on every outcome handled here.
	 */
	@Status(1908)
	public void handleStatus1() {
		// 不能传承过的伙伴
		ServiceMgr.getRenderer().waitEnd().toast("传承过的伙伴不能再传承");
	}

	@Status(1903)
	public void handleStatus2() {
		// 伙伴不存在
		ServiceMgr.getRenderer().waitEnd().toast("请选择伙伴");
	}
	
	@Status(1912)
	public void handleStatus3() {
		// 被传承者实力大于传承者
		ServiceMgr.getRenderer().waitEnd().toast("被传承者实力大于传承者，无法传承");
	}
	
	@Status(1913)
	public void handleStatus4() {
		//传承丹不足
		ServiceMgr.getRenderer().waitEnd().toast("传承丹不足");
	}
	
	@Status(1914)
	public void handleStatus5() {
		//元宝不足
		ServiceMgr.getRenderer().waitEnd().toast("元宝不足");
	}
}
