/*
 * Outgoing request to take the mount in the given short grid off duty.
 */
package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

// 坐骑下阵
@ForSend
public class RideDownMountEquipReq {

	@Order(1)
	public short gridId;
}
