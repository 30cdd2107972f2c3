/*
 * Holds one day's claim state. SvdaysGiftMgr finds entries by day, and status holds a
 * SvdaysGiftStatus code.
 */
package com.fenrelia.logic.svdaysgift.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive( {})
public class SvdaysGiftEntryInfo {
	/** 天数 */
	@Order(10)
	public byte day;
	/** 提取状态 */
	@Order(20)
	public byte status;
}
