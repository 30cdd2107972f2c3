/*
 * Holds one protection charm used when upgrading: the charm's item id and the success rate each
 * charm adds.
 */
package com.fenrelia.logic.mount.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

//升级保护符信息的结构体
@ForReceive({})
public class ProSignInfo {

	@Order(1) public int id;			//保护符物品ID
	@Order(2) public int AddNum;		//每个保护符增加的成功率
}
