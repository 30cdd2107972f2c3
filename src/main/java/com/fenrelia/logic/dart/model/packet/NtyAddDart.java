/*
 * Incoming 3214 push of a new boat, giving the owner's name, role id and boat type.
 */
package com.fenrelia.logic.dart.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 新镖船出发 (推送)
 */
@ForReceive(3214)
public class NtyAddDart {
	@Order(1)
	public String name;
	@Order(2)
	public long roleId;
	@Order(3)
	public int type;
}
