/*
 * Nested treasure entry, used both in a layer's treasure list and as the single treasure of a
 * compose reply, with display name, description and icon.
 */
package com.fenrelia.logic.treasure.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 宝物信息
 */
@ForReceive({})
public class TreasureInfo {
	/** 宝物（物品）id */
	@Order(10)
	public int treasureId;
	/** 所在格子 (1~12) */
	@Order(20)
	public short treasureGridId;
	/** 是否已点亮 */
	@Order(30)
	public boolean isLight;
	@Order(40)
	public String treasureName;
	@Order(50)
	public String treasureDesc;
	@Order(60)
	public String treasureIcon;
}
