package com.fenrelia.logic.vip.model.structure;

import com.fenrelia.logic.onoffline.model.structure.ItemInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * The first-recharge gift: the recharge it asks for, its descriptions (Html), its items and
 * whether it has been claimed.
 */
@ForReceive({})
public class FirstRechargeInfo {

	@Order(1)
	public int awardValue;

	@Order(2)
	public String[] awardDescs;

	@Order(3)
	public ItemInfo[] award;

	@Order(4)
	public byte awardStatus;

	@Order(5)
	public byte firstClickedFlag;

	// Empty until the server sends the gift, so the view can draw it at once.
	public FirstRechargeInfo() {
		awardDescs = new String[0];
		award = new ItemInfo[0];
	}
}
