/*
 * Outgoing request to enter mount degree-up, sending one short grid id.
 */
package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

// 进入坐骑升阶
@ForSend
public class EnterMountEquipDegreeReq {

	@Order(1)
	public short gridId;
}
