/*
 * Message 12718 notifies a changed stateType, paired with an int getGolds amount at Order 20.
 */
package com.fenrelia.logic.kinggame.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 通知:服务器(stateType)信息改变
 * 
 */

@ForReceive(12718)
public class NtfStateTypeSelectedInfo {

	// 特产信息类型(见ServerStateType)
	@Order(10)
	public int stateType;
	
	@Order(20)
	public int getGolds;
	
}
