/*
 * Incoming message model that carries a dungeon entry response, two flags about completion and
 * conquest, and a battle result, each tagged with an @Order rank.
 */
package com.fenrelia.logic.dungeon.model.packet;

import com.fenrelia.logic.monster.model.packet.JungleRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(5101)
public class DungeonFightRsp {
	@Order(10)
	public EnterDungeonRsp dungeonRes;
	
	@Order(20)
	public boolean completing;
	
	@Order(30)
	public boolean hasConquered;
	
	@Order(40)
	public JungleRes battleRes;
}
