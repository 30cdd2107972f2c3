/*
 * Receive type tagged 30007 that declares no fields, so only its arrival matters.
 */
package com.fenrelia.logic.palace.model.packet;

import com.fenrelia.network.annotation.ForReceive;

@ForReceive(30007)
public class PalaceGetRewardRes {
	/*
	 * 领取战神殿奖励返回
	 */
}
