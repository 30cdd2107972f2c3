/*
 * Outgoing request to upgrade one skill of one role, with a flag for the cooldown.
 */
package com.fenrelia.logic.skill.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 升级技能
 */
@ForSend
public class OnUpgradePacketReq {
	@Order(1)
	public long roleId;

	@Order(2)
	public int skillId;

	@Order(3)
	public boolean forceKillCD; //是否消除冷却
}
