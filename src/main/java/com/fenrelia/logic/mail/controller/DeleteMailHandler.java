/*
 * Handles the 2955 reply to a delete request: removes the listed mail ids from MailMgr, notifies
 * MAIL_CHANGE observers with the manager, then shows a success toast.
 */
package com.fenrelia.logic.mail.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mail.model.MailEvent;
import com.fenrelia.logic.mail.model.MailMgr;
import com.fenrelia.logic.mail.model.packet.DeleteMailPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(2955)
public class DeleteMailHandler extends PacketHandler<DeleteMailPacket> {
	static final Logger LOG = LoggerFactory.get(DeleteMailHandler.class);
	
	@Override
	public void handle(DeleteMailPacket packet) {
		MailMgr mailMgr = GameModelMgr.get(MailMgr.class);
		// Removal follows the ids in the reply, so the held mailbox matches what the server
		// deleted.
		mailMgr.removeMails(packet.mailIdList);
		MailEvent.MAIL_CHANGE.notifyObservers(mailMgr);
		toast("删除成功");
	}
}
