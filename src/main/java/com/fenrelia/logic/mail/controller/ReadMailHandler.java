/*
 * Handles the 2954 reply. On success it marks the mail read in MailMgr and notifies MAIL_CHANGE
 * observers. The @Status(-1) method shows a failure toast instead, and both paths call waitEnd.
 */
package com.fenrelia.logic.mail.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mail.model.MailEvent;
import com.fenrelia.logic.mail.model.MailMgr;
import com.fenrelia.logic.mail.model.packet.ReadMailPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(2954)
public class ReadMailHandler extends PacketHandler<ReadMailPacket> {
	static final Logger LOG = LoggerFactory.get(ReadMailHandler.class);
	
	@Override
	public void handle(ReadMailPacket packet) {
		MailMgr mailMgr = GameModelMgr.get(MailMgr.class);
		mailMgr.readMail(packet.mailId);
		MailEvent.MAIL_CHANGE.notifyObservers(mailMgr);
		waitEnd();
	}

	/**
	 * The failure path leaves MailMgr unchanged and fires no MAIL_CHANGE.
	 */
	@Status(-1)
	public void handleFailed() {
		toast("读取邮件失败");
		// Called here as in handle, so neither outcome leaves the wait open.
		waitEnd();
	}
}
