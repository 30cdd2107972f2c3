/*
 * Outgoing request carrying one int, the id of the compose material being asked for.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class GetTalismanMaterialReq {
	@Order(1)
	public int materialId;  //合成材料ID
}
