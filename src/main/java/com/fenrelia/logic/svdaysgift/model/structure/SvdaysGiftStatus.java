/*
 * Status codes for entries. They are stored as bytes and compared after widening, and 0 is
 * returned for days that have no entry.
 */
package com.fenrelia.logic.svdaysgift.model.structure;

public class SvdaysGiftStatus {
	/** 不正常状态 */
	public static final int GIFT_STATUS_INVALID = 0;

	/** 可领取（未领取的就用这个） */
	public static final int GIFT_STATUS_OBTAINABLE = 1;

	/** 已领取 */
	public static final int GIFT_STATUS_OBTAINED = 2;
}
