/*
 * Incoming body under opcode 2952 carrying one MailInfo, which NewMailHandler adds to MailMgr.
 */
package com.fenrelia.logic.mail.model.packet;

import com.fenrelia.logic.mail.model.structure.MailInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Pushed when a mail arrives.
 */
@ForReceive(2952)
public class NewMailNtf {
	@Order(10)
	public MailInfo mailInfo;
}
