/*
 * Outgoing request to enter mount grade-up, sending one short grid id.
 */
package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

// 进入坐骑升装
@ForSend
public class EnterMountEquipGradeReq {

	@Order(1)
	public short gridId;
}
