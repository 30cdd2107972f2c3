package com.fenrelia.logic.item.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Reply 257 to ExtandContainer: extandCount is the number of cells opened.
 */
@ForReceive(257)
public class ExtandContainerRes {

	@Order(1)
	public byte extandType;

	@Order(2)
	public short extandCount;
}
