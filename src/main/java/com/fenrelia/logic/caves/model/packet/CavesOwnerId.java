package com.fenrelia.logic.caves.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 洞府主人ID：拜访 12501、离开 12511、祝福 12503
 */
@ForSend
public class CavesOwnerId {
	/**洞府主人roleId*/
	@Order(10)
	public long roleId;
}
