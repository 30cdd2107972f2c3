/*
 * One opponent row (role id, ranking, name, level and a type id); ArenaPopup matches roleId
 * against these rows to find the roleName for its friend request.
 */
package com.fenrelia.logic.arena.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Arrives inside ArenaInfoRsp.opponentInfos.
 */
@ForReceive({})
public class ArenaOpponentInfo {
	@Order(10)
	public long roleId;
	@Order(20)
	public int ranking;
	@Order(30)
	public String roleName;
	@Order(40)
	public short level;
	@Order(50)
	public int typeId;
}
