package com.fenrelia.logic.prop.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Push 5831: the role has obtained a mount. color is its quality, 0 to 4.
 */
@ForReceive(5831)
public class AddMountNty {

	@Order(1)
	public String mountName;

	@Order(2)
	public byte color;

	@Order(3)
	public String mountIcon;
}
