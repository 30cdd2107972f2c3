package com.fenrelia.logic.arena.model.packet;

import com.fenrelia.logic.arena.model.structure.ArenaInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Reply to 4503: the top-20 list shown by ArenaTop20Dialog.
 */
@ForReceive(4553)
public class ArenaTop20Rsp {
	@Order(10)
	public ArenaInfo[] top20;
}
