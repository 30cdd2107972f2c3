/*
 * Inbound hearten reply whose only ordered field is a nested BossHeartenInfo holding counts, rates
 * and costs.
 */
package com.fenrelia.logic.boss.model.packet;

import com.fenrelia.logic.boss.model.structure.BossHeartenInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(6071)
public class BossHeartenRsp {
	@Order(1)
	public BossHeartenInfo heartenInfo;
}
