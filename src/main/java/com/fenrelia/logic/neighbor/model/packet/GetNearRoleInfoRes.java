/*
 * Reply to 3074; GetNearRoleInfoHandler copies its partners into SnakeAttackMgr before firing
 * PLAYER_INFO_READY.
 */
package com.fenrelia.logic.neighbor.model.packet;

import com.fenrelia.logic.neighbor.model.structure.PartnerInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 玩家的伙伴和装备，3074 的回复
 */
@ForReceive(3075)
public class GetNearRoleInfoRes {
	@Order(1)
	public PartnerInfo[] partners;
}
