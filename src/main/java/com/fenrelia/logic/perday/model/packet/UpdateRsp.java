package com.fenrelia.logic.perday.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 
 *更新每日酷拽数据
 * 
 *
 */
@ForReceive(8304)
public class UpdateRsp {
	
	//任务数据
	@Order(1)
	public int[] data;									
}
