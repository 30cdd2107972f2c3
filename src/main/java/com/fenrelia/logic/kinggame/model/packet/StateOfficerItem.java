/*
 * Message 12720 carries only an array of OfficerInfoItem records.
 */
package com.fenrelia.logic.kinggame.model.packet;

import com.fenrelia.logic.kinggame.model.structure.OfficerInfoItem;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 王城:返回玩家的官员信息
 * 
 */

@ForReceive(12720)
public class StateOfficerItem {

	@Order(10)
	public OfficerInfoItem[] officerInfo;
}
