/*
 * Integer codes for activity types; the values are not contiguous and are not listed in numeric
 * order.
 */
package com.fenrelia.logic.activity.model.structure;

public class ActivityType {
	/**
	 * Every value here fits in a byte, the type of both ActyInfo.type and ActyTmpl.type, so the
	 * codes can be compared with those fields without loss.
	 */
	public static final int ACTIVITY_TYPE_BOSS = 8;
	public static final int ACTIVITY_TYPE_DESC = 7;
	public static final int ACTIVITY_TYPE_HOTSPRING = 9;
	
	public static final int ACTIVITY_TYPE_RECHARGE_ACCU = 20;   //累计充值大礼
	public static final int ACTIVITY_TYPE_RECHARGE_CYCLE = 21;  //每日充值豪礼
	public static final int ACTIVITY_TYPE_GOLD_CONSUME = 25;   //消费领奖
	public static final int ACTIVITY_TYPE_RANK_FIGHTING = 33;   //战力排名
	public static final int ACTIVITY_TYPE_DUNGEON_COMPLETE = 34; // 副本通关
	public static final int ACTIVITY_TYPE_RECRUIT_PARTNER = 35;   //招募英雄
	public static final int ACTIVITY_TYPE_BUY_ITEM = 36;   //购买道具
	public static final int ACTIVITY_TYPE_EQUIP_STRENGTHEN_TIMES = 37;   //装备强化
	public static final int ACTIVITY_TYPE_RANK_PRESTIGE = 38;   //声望排名
	/**升级活动*/
	public static final int ACTIVITY_TYPE_UP_LEVEL = 30;
	
}
