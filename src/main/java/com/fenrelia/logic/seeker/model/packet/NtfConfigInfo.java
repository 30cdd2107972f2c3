package com.fenrelia.logic.seeker.model.packet;

import com.fenrelia.logic.seeker.model.structure.ShopAreaItemsInfo;
import com.fenrelia.logic.seeker.model.structure.VendorItemsInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Shop config: refresh prices per area and the vendor catalogue. SeekerMgr stores it whole.
 */
@ForReceive(12051)
public class NtfConfigInfo {
	/** 刷新价格 */
	@Order(10)
	public ShopAreaItemsInfo[] shop_area_items_;
	/** 商品列表 */
	@Order(20)
	public VendorItemsInfo[] vendor_itmes_;
}
