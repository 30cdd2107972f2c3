/*
 * Layout of packet 11501, which carries a single array of per-day gift templates.
 */
package com.fenrelia.logic.svdaysgift.model.packet;

import com.fenrelia.logic.svdaysgift.model.structure.SvdaysGiftTemplate;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 开服多日好礼静态信息通知
 */
@ForReceive(11501)
public class ConfigNtf {
	@Order(10)
	public SvdaysGiftTemplate[] templates;
}
