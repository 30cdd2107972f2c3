/*
 * Nested entry in PartnerTrainStateNtf for one partner in training and where it trains.
 */
package com.fenrelia.logic.train.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 一个正在修炼的武将
 */
@ForReceive({})
public class PartnerTrainState {
	@Order(10)
	public long mRoleId;
	/** 0 在自己洞府修炼，其他为在好友洞府 */
	@Order(20)
	public int mOptions;
}
