package com.fenrelia.logic.kinggame.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 发起助威请求
 * 
 */

@ForSend
public class DispatchBoostReq {

	// 排名
	@Order(10)
	public int ranking;
	
	// 被助威的roleId
	@Order(20)
	public long boostRoleId;
}
