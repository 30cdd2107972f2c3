/*
 * Outgoing request to put the mount in one grid on duty.
 */
package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

// 坐骑上阵
@ForSend
public class RideOnMountEquipReq {

	@Order(1)
	public short gridId;
}
