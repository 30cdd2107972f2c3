/*
 * Received notice identifying one role within one guild by their two ids.
 */
package com.fenrelia.logic.guildBattle.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11784)
public class RoleLevelNty {
	@Order(1) public long guildId;
	@Order(2) public long roleId;
}
