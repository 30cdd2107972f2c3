package com.fenrelia.logic.vip.model.structure;

import com.fenrelia.logic.onoffline.model.structure.ItemInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * The daily first-recharge gift: its descriptions (Html), its items and whether it has been
 * claimed today.
 */
@ForReceive({})
public class DailyFRInfo {

	@Order(1)
	public String[] awardDescs;

	@Order(2)
	public ItemInfo[] award;

	@Order(3)
	public byte awardStatus;

	// Empty until the server sends the gift, so the view can draw it at once.
	public DailyFRInfo() {
		awardDescs = new String[0];
		award = new ItemInfo[0];
	}
}
