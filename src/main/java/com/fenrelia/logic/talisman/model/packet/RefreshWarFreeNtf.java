/*
 * Incoming notification bound to id 11927 carrying one war-free flag at position 10.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11927)
public class RefreshWarFreeNtf {
	@Order(10)
	public boolean isWarFree;
}
