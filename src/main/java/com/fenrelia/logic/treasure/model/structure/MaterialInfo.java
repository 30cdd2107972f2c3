package com.fenrelia.logic.treasure.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 合成宝物所需的材料
 */
@ForReceive({})
public class MaterialInfo {
	/** 材料（物品）id */
	@Order(10)
	public int materialId;
	/** 需要数量 */
	@Order(20)
	public int materialNeedAmout;
	/** 拥有数量 */
	@Order(30)
	public int materialOwnNum;
	/** 每缺一个所需元宝 */
	@Order(40)
	public int gold;
	/** 掉落副本，0 为无 */
	@Order(50)
	public int dungeonId;
}
