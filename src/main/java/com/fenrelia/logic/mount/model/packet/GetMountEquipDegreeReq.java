/*
 * Outgoing request for a mount degree-up, naming the mount by its short grid id.
 */
package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

// 坐骑装载升阶
@ForSend
public class GetMountEquipDegreeReq {

	@Order(1)
	public short gridId;

}
