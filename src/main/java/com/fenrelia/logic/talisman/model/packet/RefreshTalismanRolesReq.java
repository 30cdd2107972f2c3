/*
 * Outgoing request carrying one int material id for which a new role list is wanted.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class RefreshTalismanRolesReq {
	@Order(1)
	public int materialId;
}
