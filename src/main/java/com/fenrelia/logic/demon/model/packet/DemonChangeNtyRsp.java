/*
 * Incoming 6127 change set. It lists the demons added to one view and owner, then the grid ids
 * removed from another, and each half carries its own view type and role id.
 */
package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.logic.demon.model.structure.DemonInstance;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 仙元变化 6127 (视图 1仙元背包 2伙伴)
 */
@ForReceive(6127)
public class DemonChangeNtyRsp {
	@Order(1)
	public byte addViewType;
	@Order(2)
	public long addRoleId;
	@Order(3)
	public DemonInstance[] addDemonInstandes;
	@Order(4)
	public byte deleteViewType;
	@Order(5)
	public long deleteRoleId;
	@Order(6)
	public short[] deleteGridId;
}
