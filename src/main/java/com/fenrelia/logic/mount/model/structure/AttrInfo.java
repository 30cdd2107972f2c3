/*
 * Data holder pairing an attribute id with its added amount, ordered by @Order.
 */
package com.fenrelia.logic.mount.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

//属性信息的结构体
@ForReceive({})
public class AttrInfo {

	@Order(1) public int id;				//属性ID
	@Order(2) public int AddNum;		//属性数值
}
