/*
 * Nested option entry listed in TrainConfigInfoNtf, with one array for special and one for normal
 * modes, giving duration, experience and starting cost.
 */
package com.fenrelia.logic.train.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 一种修炼选项
 */
@ForReceive({})
public class TrainingOptions {
	/** 0 普通，1 特殊 */
	@Order(10)
	public int mode_;
	@Order(20)
	public int type_;
	/** 时长（秒） */
	@Order(30)
	public int duration_;
	@Order(40)
	public int add_exp_;
	/** 0 铜钱，1 元宝 */
	@Order(50)
	public int start_cost_type_;
	// Amount paid in the currency chosen by start_cost_type_.
	@Order(60)
	public int start_cost_value_;
}
