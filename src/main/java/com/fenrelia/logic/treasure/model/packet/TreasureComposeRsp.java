package com.fenrelia.logic.treasure.model.packet;

import com.fenrelia.logic.treasure.model.structure.MaterialInfo;
import com.fenrelia.logic.treasure.model.structure.TreasureInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * One treasure with its materials: the reply to show (11203) and to compose (11205).
 */
@ForReceive({11204, 11206})
public class TreasureComposeRsp {
	/** 一键制作所需vip等级 */
	@Order(10)
	public byte vipLevel;
	@Order(20)
	public TreasureInfo treasureInfo;
	@Order(30)
	public MaterialInfo[] materialInfo;
}
