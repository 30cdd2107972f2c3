/*
 * Outgoing merge request; unlike the other requests, its gridId is an int tagged @Order 10.
 */
package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

// 坐骑合成升阶
@ForSend
public class GetMountEquipMergeReq {

	@Order(10)
	public int gridId;
}
