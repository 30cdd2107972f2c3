/*
 * Integer codes for activity and award states, from 0 closed to 7 reward already taken.
 * ActivityMgr compares ActyAwardInfo.status against ACTIVITY_STATE_ISSUE_REWARD, 6, to decide
 * whether a reward can be claimed.
 */
package com.fenrelia.logic.activity.model.structure;

public class ActivityState {
	/** 活动状态：关闭 */
	public static final int ACTIVITY_STATE_CLOSED = 0;

	/** 活动状态：开始 */
	public static final int ACTIVITY_STATE_OPENING = 1;

	/** 活动状态：进行中 */
	public static final int ACTIVITY_STATE_DOING = 2;

	/** 活动状态：冻结 */
	public static final int ACTIVITY_STATE_FREEZE = 3;

	/** 活动状态：结束 */
	public static final int ACTIVITY_STATE_FINISH = 4;
	
	/**活动状态：等待服务器改版奖励 */
	public static final int ACTIVITY_STATE_WAITING_REWARD = 5;
	
	/**活动状态：可以领奖励*/
	public static final int ACTIVITY_STATE_ISSUE_REWARD = 6;
	/**活动状态：奖励已领取*/
	public static final int ACTIVITY_STATE_GOT_REWARD = 7;
	
}
