package com.fenrelia.logic.helper2.model.structure;

/**
 * The states of an activity chest (PointInfo.state).
 */
public class PointState {
	/** 活跃度未达到 */
	public static final int LITTLE_POINT_NO_REWARD_STATE = 0;
	/** 可领取 */
	public static final int LITTLE_POINT_HAVE_REWARD_STATE = 1;
	/** 已领取 */
	public static final int LITTLE_POINT_GOT_REWARD_STATE = 2;
}
