/*
 * Nested id and value pair for one talisman attribute, read inside larger received packets.
 */
package com.fenrelia.logic.talisman.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

//属性信息的结构体
@ForReceive({})
public class AttrInfo {
	@Order(1)
	public int id;		//属性ID，从1开始，对应TalismanPanel.PRO_NAME
	@Order(2)
	public int value;	//属性数值
}
