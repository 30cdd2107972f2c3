package com.fenrelia.logic.kinggame.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 王城:选择战役的选择id
 * 
 */

@ForReceive({})
public class VisitRoleIdSelected {

	// 选择战役的选择id
	@Order(20)
	public long roleIdSelected;
}
