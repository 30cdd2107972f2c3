/*
 * Incoming 6139 details of a demon added for decomposition: its grid, id, icon, color, level and
 * name, then a material id and count.
 */
package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 加入分解的仙元 6139
 */
@ForReceive(6139)
public class DecomPacket {
	@Order(1)
	public short gridId;
	@Order(2)
	public int demonId;
	@Order(3)
	public String demonIcon;
	@Order(4)
	public int color;
	@Order(5)
	public short demonLevel;
	@Order(6)
	public String demonName;
	@Order(7)
	public int materialId;
	@Order(8)
	public int materialNum;
}
