package com.fenrelia.logic.mail.model.packet;

import com.fenrelia.logic.mail.model.structure.MailInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Pushed with the whole mailbox, which replaces the one held.
 */
@ForReceive(2951)
public class MailListNtf {
	@Order(10)
	public MailInfo[] mailInfoList;
}
