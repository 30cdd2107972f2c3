/*
 * Handles 12044, the empty reply to a posted question: notifies observers, then ends the wait and
 * shows a success toast.
 */
package com.fenrelia.logic.customerservice.controller;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.customerservice.model.CustomerServiceEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/** Reply to 12043: the question was taken. */
@ForReceive(12044)
public class CustomerServicePostHandler extends PacketHandler<Void> {
	static final Logger LOG = LoggerFactory.get(CustomerServicePostHandler.class);
	
	@Override
	public void handle(Void p) {
		// CustomerServicePostPanel clears its edit.
		CustomerServiceEvent.CUSTOMER_SERVICE_POST_QUESTION_RES.notifyObservers();
		// Shown after observers have run, once the wait is ended.
		waitEnd().toast("提交成功");
	}
}
