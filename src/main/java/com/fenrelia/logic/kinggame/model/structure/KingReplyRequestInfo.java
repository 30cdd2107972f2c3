/*
 * Record with an empty ForReceive code list that holds a role's request: serial number, type,
 * requested copper and auras, and a validity flag.
 */
package com.fenrelia.logic.kinggame.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 领取福利
 * 
 */

@ForReceive({})
public class KingReplyRequestInfo {

	//type:1为领取兵马;2为一周招募兵马;可以判断requestAuras要不要加到兵上
	@Order(20)
	public long roleId;
	
	@Order(30)
	public int serialNum;
	
	@Order(40)
	public int type;
	
	@Order(50)
	public int requestCopper;
	
	@Order(60)
	public int requestAuras;
	
	// 0:无效;1:有效
	@Order(70)
	public int requestValid;
}
