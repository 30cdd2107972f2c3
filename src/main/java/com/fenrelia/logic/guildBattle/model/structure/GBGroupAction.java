/*
 * One action within GuildBattleGroup: an HP value plus source and destination soldier ids and
 * their indexes.
 */
package com.fenrelia.logic.guildBattle.model.structure;

import com.fenrelia.network.annotation.Order;

public class GBGroupAction {
	@Order(1) public int hp;
	@Order(2) public long srcSoldierId;
	@Order(3) public int srcIndex;
	@Order(4) public long destSoldierId;
	@Order(5) public int desIndex;
}
