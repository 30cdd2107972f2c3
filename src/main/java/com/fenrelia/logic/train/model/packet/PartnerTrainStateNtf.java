/*
 * Incoming 12412, stored whole in TrainMgr by its handler; it holds the special training
 * allowance, the used count and the partners now training.
 */
package com.fenrelia.logic.train.model.packet;

import com.fenrelia.logic.train.model.structure.PartnerTrainState;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 自己武将的修炼状态与特殊修炼次数
 */
@ForReceive(12412)
public class PartnerTrainStateNtf {
	/** 特殊修炼总次数 */
	@Order(10)
	public int mTotalValue;
	/** 已用次数 */
	@Order(20)
	public int mCurValue;
	@Order(30)
	public PartnerTrainState[] mPartnerArray;
}
