/*
 * Handles the 2952 push: adds its single mail to MailMgr, then notifies MAIL_CHANGE observers with
 * the manager.
 */
package com.fenrelia.logic.mail.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mail.model.MailEvent;
import com.fenrelia.logic.mail.model.MailMgr;
import com.fenrelia.logic.mail.model.packet.NewMailNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(2952)
public class NewMailHandler extends PacketHandler<NewMailNtf> {
	static final Logger LOG = LoggerFactory.get(NewMailHandler.class);
	
	@Override
	public void handle(NewMailNtf packet) {
		MailMgr mailMgr = GameModelMgr.get(MailMgr.class);
		// Added before notifying, so observers given mailMgr already see the new mail.
		mailMgr.addMail(packet.mailInfo);
		MailEvent.MAIL_CHANGE.notifyObservers(mailMgr);
	}
}
