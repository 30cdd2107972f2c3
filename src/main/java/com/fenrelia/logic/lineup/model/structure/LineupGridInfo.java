/*
 * State of one grid, decoded as an element of LineupInstance.lineupGridInfos; its gridId is a byte
 * like the grid ids the lineup requests send.
 */
package com.fenrelia.logic.lineup.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 阵法中的一个格子 (gridId 0~8)
 */
@ForReceive({})
public class LineupGridInfo {
	@Order(10)
	public byte gridId;
	/** 是否开启 */
	@Order(20)
	public boolean open;
	/** 开启等级 */
	@Order(30)
	public int openLevel;
	/** 出手顺序，从0开始 */
	@Order(40)
	public int attackOrder;
	/** 格子上的伙伴，0 为空 */
	@Order(50)
	public long partnerId;
}
