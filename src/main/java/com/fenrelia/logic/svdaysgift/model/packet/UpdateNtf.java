/*
 * Layout of packet 11503: the current day, its update time and the per-day entries, tagged Order
 * 10, 20 and 30.
 */
package com.fenrelia.logic.svdaysgift.model.packet;

import com.fenrelia.logic.svdaysgift.model.structure.SvdaysGiftEntryInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 开服多日好礼信息更新通知
 */
@ForReceive(11503)
public class UpdateNtf {
	@Order(10)
	public byte currentDay;
	@Order(20)
	public int currentDayUpdateTime;
	@Order(30)
	public SvdaysGiftEntryInfo[] entries;
}
