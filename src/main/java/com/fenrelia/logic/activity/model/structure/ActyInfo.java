/*
 * Server-sent state of one activity instance, keyed by id in ActivityMgr.
 */
package com.fenrelia.logic.activity.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 活动信息
 */
@ForReceive({})
public class ActyInfo {

	/**
	 * 活动类型
	 */
	@Order(10)
	public byte type;

	/**
	 * 活动ID
	 */
	@Order(20)
	public int id;

	/**
	 * 活动状态
	 */
	@Order(30)
	public byte state;

	/**
	 * 可参与次数
	 */
	@Order(40)
	public byte canEnterTimes;

	/**
	 * 上次开启时间
	 */
	@Order(50)
	public int lastOpenTime;

	/**
	 * 某些活动中角色表现值，如充值大礼表示：总金额
	 */
	@Order(60)
	public int rewardValue;

	// Each entry is matched in ActivityMgr against the awards of the ActyTmpl with the same id.
	@Order(70)
	public ActyAwardInfo[] awardInfos;

	@Order(80)
	public ActyRankInfo[] rankInfos;
}
