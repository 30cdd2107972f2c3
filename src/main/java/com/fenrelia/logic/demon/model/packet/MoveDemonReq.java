/*
 * Outgoing move between two slots. The source and the destination each name a grid, a partner id
 * and a view type, and the source is written first.
 */
package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 移动、吞噬、穿上、卸下仙元 6125 (视图 0寻仙背包 1仙元背包 2伙伴)
 */
@ForSend
public class MoveDemonReq {
	@Order(1)
	public short sourceGridId;
	@Order(2)
	public long sourcePartnerId;
	@Order(3)
	public byte sourceViewType;
	@Order(4)
	public short desGridId;
	@Order(5)
	public long desPartnerId;
	@Order(6)
	public byte desViewType;
}
