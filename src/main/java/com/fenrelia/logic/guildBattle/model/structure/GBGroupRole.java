/*
 * Role snapshot with identity, appearance, job and level fields, followed by current and max HP
 * and a round byte.
 */
package com.fenrelia.logic.guildBattle.model.structure;

import com.fenrelia.network.annotation.Order;

public class GBGroupRole {
	@Order(1) public long roleId;
	@Order(2) public String name;
	@Order(3) public String res;
	@Order(4) public byte color;
	@Order(5) public byte index;
	@Order(6) public byte job;
	@Order(7) public short level;

	@Order(8) public int curHp;
	@Order(9) public int maxHp;
	@Order(10) public byte round;
}
