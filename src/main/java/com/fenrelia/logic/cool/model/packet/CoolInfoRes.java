package com.fenrelia.logic.cool.model.packet;

import com.fenrelia.logic.cool.model.structure.CoolSlotGroup;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * The cooldown groups that changed: the reply to 401 KillCdReq, also pushed when a cooldown
 * starts.
 */
@ForReceive(451)
public class CoolInfoRes {
	@Order(1)
	public CoolSlotGroup[] groups;
}
