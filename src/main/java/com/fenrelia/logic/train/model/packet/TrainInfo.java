package com.fenrelia.logic.train.model.packet;

import com.fenrelia.logic.train.model.structure.TrainSlotsInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 修炼槽（打开修炼面板 12427 的回复）
 */
@ForReceive(12428)
public class TrainInfo {
	/** 洞主的修炼槽 */
	@Order(10)
	public TrainSlotsInfo[] own_;
	/** 好友专用槽 */
	@Order(20)
	public TrainSlotsInfo[] friends_;
}
