/*
 * Pairs a byte index with an HP value.
 */
package com.fenrelia.logic.guildBattle.model.structure;

import com.fenrelia.network.annotation.Order;

public class PartnerHp {
	@Order(1) public byte index;
	@Order(2) public int hp;
}
