package com.fenrelia.logic.perday.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 每日酷拽更新item请求
 * 
 *
 */
@ForSend
public class UpdateReq {
	
	//是否刷新,金币消耗
	@Order(1)
	public boolean isUpdate;
	
	//是否花钱刷新
	@Order(2)
	public boolean isCost;					
}
