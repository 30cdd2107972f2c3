/*
 * Received flag byte, matching the byte GentlewomenMgr.setOpenFlags_ takes; isOpen treats any
 * nonzero value as open.
 */
package com.fenrelia.logic.gentlewomen.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(12102)
public class NtfOpenFlags {
	@Order(10)
	public byte flags_;
}
