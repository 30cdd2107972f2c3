/*
 * Incoming 12414, stored whole in TrainMgr, with special options first and normal options second,
 * each a TrainingOptions array.
 */
package com.fenrelia.logic.train.model.packet;

import com.fenrelia.logic.train.model.structure.TrainingOptions;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 修炼选项配置
 */
@ForReceive(12414)
public class TrainConfigInfoNtf {
	@Order(10)
	public TrainingOptions[] mSpecialOptions;
	@Order(20)
	public TrainingOptions[] mNormalOptions;
}
