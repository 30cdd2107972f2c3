/*
 * Integer codes in two groups whose values overlap: bather types 0 to 3, and event codes 1 to 23.
 * A code's meaning therefore depends on which group the reading code expects. For example, 1 is
 * SUPPRESS as a bather type but SB_OCCUPY_SPECIAL_SEAT as an event code, and 3 is ROOM_ADD_EXP or
 * SB_GRAB_SPECIAL_SEAT_SUCCESS_2.
 */
package com.fenrelia.logic.hotspring.model.structure;

public class Type {
	/** 1,2,3,4类型用来在更新房间的坐位情况时，service层区分是那哪种数量要跟更新 */
	/*-- 浴者的类型 --*/
	/** 一般就是泡浴 */
	public static final int YAPYUM = 0;
	/** 当前浴者坐在一个独占的位置上，因而他不能泡浴 */
	public static final int SUPPRESS = 1;
	/** 保护时攻击者和防守者各自的类型 */
	public static final int PROTECT = 2;
	/** 房屋加修 */
	public static final int ROOM_ADD_EXP = 3;

	/*-- 观者的类型 --*/
	/** 占据特殊位置 */
	public static final int SB_OCCUPY_SPECIAL_SEAT = 1;
	/** 第一个位置 */
	public static final int SB_GRAB_SPECIAL_SEAT_SUCCESS_1 = 2;
	/** 第二个位置 */
	public static final int SB_GRAB_SPECIAL_SEAT_SUCCESS_2 = 3;
	/** 第三个位置 */
	public static final int SB_GRAB_SPECIAL_SEAT_SUCCESS_3 = 4;
	/** 抢夺特殊位置失败的玩家 */
	public static final int SB_GRAB_SPECIAL_SEAT_FAIL = 5;
	/** 从看着变为泡浴 */
	public static final int SB_FROM_OBSERVER_TO_BATHER = 6;
	/** 泡浴攻击别人（因为有新的名称，原来的名称为旧） */
	public static final int SB_YAPYUM_SB = 7;
	/** 独占攻击别人（只是更新原来的坐位数量为0，因而前端处理为具体的名称） */
	public static final int SB_SUPPRESS_SB = 8;
	/** 保护时攻击者 */
	public static final int SB_PROTECT_SB_1 = 9;
	/** 保护时的防守者 */
	public static final int SB_PROTECT_SB_2 = 10;
	/** 宅男为经验多倍增加 */
	public static final int SB_FOR_ROOM_ADD_EXP = 11;
	/** 当有人进温泉 */
	public static final int SB_ENTER_ROOM = 12;
	/** 当有人离开温泉 */
	public static final int SB_LEAVE_ROOM = 13;
	/** 被远程独占（被其他房间偷袭成功） */
	public static final int REMOTE_SUPPRESS_SB_SUCCESS = 14;
	/** 被远程独占（被其他房间独占者赶走） */
	public static final int BE_SUPPRESSED_BY_REMOTE = 15;
	/** 更换泳装成和后 */
	public static final int SB_CHANGE_SWIMSUIT = 16;
	/** 泡浴完成 */
	public static final int SB_YAPYUMING_END = 17;
	/** 独占完成 */
	public static final int SB_SUPPRESSING_END = 18;
	/** 保护完成 */
	public static final int SB_PROTECTING_END = 19;
	/** 特殊聚塔完成 */
	public static final int SB_SPECIAL_JTA_END = 20;
	/** 为什么有加修为，但前端紧突绑定了下面的两个类型 */
	public static final int ROOM_ADD_EXP_END = 21;
	/**
	 * These two follow ROOM_ADD_EXP_END, keeping the event codes consecutive from 1 to 23; a new
	 * event code should take 24 to avoid a clash within the group.
	 */
	public static final int GET_EXP_TIME_START = 22;
	public static final int REMAINDER_TIME_IN_HS_START = 23;

}
