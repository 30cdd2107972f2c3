/*
 * Incoming notification bound to id 11930 carrying only one String name.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11930)
public class NoticeGetTalismanNtf {

	@Order(1)
	public String name;
}
