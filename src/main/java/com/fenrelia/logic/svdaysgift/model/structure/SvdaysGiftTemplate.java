/*
 * The static reward list for one day. It arrives inside ConfigNtf and is stored as-is by
 * SvdaysGiftMgr.setTemplates.
 */
package com.fenrelia.logic.svdaysgift.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive( {})
public class SvdaysGiftTemplate {
	/** 天数 */
	@Order(10)
	public byte day;
	/** 奖励物品 */
	@Order(20)
	public SvdaysGiftItemInfo[] items;
}
