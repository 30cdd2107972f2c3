/*
 * Received page data with level bounds, remaining duration in seconds and a SlotsInfo array;
 * GentlewomenMgr turns duration_time_ into an absolute expiry, and GentlewomenView scans
 * pagesInfo_ on close.
 */
package com.fenrelia.logic.gentlewomen.model.packet;

import com.fenrelia.logic.gentlewomen.model.structure.SlotsInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(12104)
public class NtfPagesInfo {
	@Order(10)
	public int pages_;

	@Order(20)
	public int min_level_;

	@Order(30)
	public int max_level_;

	@Order(40)
	public int duration_time_;//剩余时间

	@Order(50)
	public SlotsInfo[] pagesInfo_;
}
