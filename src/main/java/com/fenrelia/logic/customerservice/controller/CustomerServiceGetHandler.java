/*
 * Handles 12042, storing the question list and its page in CustomerServiceMgr, then notifying
 * CUSTOMER_SERVICE_GET_QUESTION_RES observers.
 */
package com.fenrelia.logic.customerservice.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.customerservice.model.CustomerServiceEvent;
import com.fenrelia.logic.customerservice.model.CustomerServiceMgr;
import com.fenrelia.logic.customerservice.model.packet.CustomerServiceGetRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12042)
public class CustomerServiceGetHandler extends PacketHandler<CustomerServiceGetRsp> {
	static final Logger LOG = LoggerFactory.get(CustomerServiceGetHandler.class);
	
	@Override
	public void handle(CustomerServiceGetRsp packet) {
		CustomerServiceMgr csMgr = GameModelMgr.get(CustomerServiceMgr.class);
		// Both setters run before the notify so observers see list and page from the same reply.
		csMgr.setQuestions(packet.questions);
		csMgr.setPage(packet.page);
		// No waitEnd is called here, unlike the post reply handler.
		CustomerServiceEvent.CUSTOMER_SERVICE_GET_QUESTION_RES.notifyObservers();
	}
}
