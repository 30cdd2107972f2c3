/*
 * Soldier record used for each side in GuildBattleGroup and in GuildBattleData's array, with id,
 * role, look, level, HP, and round and effect bytes.
 */
package com.fenrelia.logic.guildBattle.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 描述: 工会战参数
 *
 */
 @ForReceive({ })
public class GuildBattleSolider {
	@Order(1) public int mId ;
	@Order(2) public long roleId;
	@Order(3) public String name;
	@Order(4) public String res;
    @Order(5) public byte color;
    @Order(6) public byte job;
    @Order(7) public short level;
    @Order(8) public int curHp;
    @Order(9) public int maxHp;
    @Order(10) public byte round;
    @Order(11) public byte effect;
}
