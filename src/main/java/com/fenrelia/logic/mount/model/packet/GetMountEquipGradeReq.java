/*
 * Outgoing grade-up request sending the short grid id and an int proSignNum tagged 2.
 */
package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

// 坐骑装载升装
@ForSend
public class GetMountEquipGradeReq {

	@Order(1)
	public short gridId;
	
	@Order(2)
	public int proSignNum;

}
