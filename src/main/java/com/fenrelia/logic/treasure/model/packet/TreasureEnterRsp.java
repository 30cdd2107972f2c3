package com.fenrelia.logic.treasure.model.packet;

import com.fenrelia.logic.treasure.model.structure.PropertyInfo;
import com.fenrelia.logic.treasure.model.structure.TreasureInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * One layer: its treasures in grid order and its properties.
 */
@ForReceive(11202)
public class TreasureEnterRsp {
	@Order(10)
	public short layerId;
	@Order(20)
	public TreasureInfo[] treasureInfo;
	@Order(30)
	public PropertyInfo[] propertyInfo;
}
