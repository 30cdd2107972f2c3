/*
 * Demons worn by one role or partner, keyed by roleId and read nested.
 */
package com.fenrelia.logic.demon.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 角色或伙伴身上的仙元
 */
@ForReceive({})
public class DemonPartner {
	@Order(1)
	public long roleId;
	@Order(2)
	public DemonInstance mDemonBag[];
}
