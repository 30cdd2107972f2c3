/*
 * Handles the 2951 push by passing the received mail list to MailMgr.refreshMails, then notifying
 * MAIL_CHANGE observers with the manager.
 */
package com.fenrelia.logic.mail.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mail.model.MailEvent;
import com.fenrelia.logic.mail.model.MailMgr;
import com.fenrelia.logic.mail.model.packet.MailListNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(2951)
public class MailListHandler extends PacketHandler<MailListNtf> {
	static final Logger LOG = LoggerFactory.get(MailListHandler.class);
	
	@Override
	public void handle(MailListNtf packet) {
		MailMgr mailMgr = GameModelMgr.get(MailMgr.class);
		// Refreshed before the notify so observers read the new mailbox from the manager they
		// receive.
		mailMgr.refreshMails(packet.mailInfoList);
		MailEvent.MAIL_CHANGE.notifyObservers(mailMgr);
	}
}
