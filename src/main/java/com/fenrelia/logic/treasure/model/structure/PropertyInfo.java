/*
 * Nested property entry of a layer, received in TreasureEnterRsp arrays, saying which property,
 * where it sits, whether it is lit, and its bonus.
 */
package com.fenrelia.logic.treasure.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 本层的一个属性 (propertyId 1~7，3 为生命)
 */
@ForReceive({})
public class PropertyInfo {
	@Order(10)
	public int propertyId;
	/** 属性位置 (1~7) */
	@Order(20)
	public int propertyGridId;
	/** 是否已点亮 */
	@Order(30)
	public boolean isLight;
	/** 加成数值 */
	@Order(40)
	public int propertyAddNum;
}
