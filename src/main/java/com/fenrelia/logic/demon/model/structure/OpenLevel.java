/*
 * A single level value at which an inlay slot opens, read nested.
 */
package com.fenrelia.logic.demon.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 镶嵌栏位开启等级
 */
@ForReceive({})
public class OpenLevel {
	@Order(1)
	public int level;
}
