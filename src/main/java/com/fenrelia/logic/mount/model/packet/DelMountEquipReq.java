/*
 * Outgoing delete-mount request carrying only the short grid id.
 */
package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

// 删除坐骑
@ForSend
public class DelMountEquipReq {

	@Order(1)
	public short gridId;
}
