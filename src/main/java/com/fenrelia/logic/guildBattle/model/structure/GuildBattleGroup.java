/*
 * One group entry pairing left and right GuildBattleSolider records with a GBGroupAction array and
 * two ids.
 */
package com.fenrelia.logic.guildBattle.model.structure;

import com.fenrelia.network.annotation.Order;

/**
 * 描述: 小组战斗组
 *
 */
public class GuildBattleGroup {
	@Order(1) public long battleRoleId;
	@Order(2)public long roleId;
	@Order(3) public GuildBattleSolider left;
	@Order(4) public GuildBattleSolider right;
	@Order(5) public GBGroupAction resultActions[];
}
