package com.fenrelia.logic.killchiyou.model.packet;

import com.fenrelia.logic.killchiyou.model.structure.KillChiyouRankInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 更新万人斩数据
 */
@ForReceive(11653)
public class KillChiyouUpdateNtf {
	
	/** 总积分 */
	@Order(10)
	public int totalPoints;
	
	/** 玩家兑换积分 */
	@Order(20)
	public int currPoints;
	
	/** 排名奖励领取状态（0-待定 1-可领取 2-已领取） */
	@Order(30)
	public byte rankRewardStatus;
	
	/** 当前铜币伤害次数 */
	@Order(40)
	public int currCopperHurtTimes;
	
	/** 活动状态（0-未开启 1-活动中 2-已结束） */
	@Order(50)
	public byte activityStatus;
	
	/** 当前尤杰塔索引 */
	@Order(55)
	public int activityChiyouJtaIndex;
	
	/** 活动剩余时间 */
	@Order(60)
	public int activityRemainingTime;
	
	/** 排名信息 */
	@Order(70)
	public KillChiyouRankInfo[] rankInfos;
	
	/** 我的排名 */
	@Order(80)
	public int myRank;
}
