package com.fenrelia.logic.perday.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 更新每日酷拽UI数据
 *
 */
@ForReceive(1516)
public class NtyPerMissionUi {
	
	//更新次数
	@Order(1)
	public int updateTimes;
	
	//完成的层数
	@Order(2)
	public int comTimes;
	
	//最大的层数
	@Order(3)
	public int maxSize;
	
	//刷新cd
	@Order(4)
	public int shuaTime;
}
