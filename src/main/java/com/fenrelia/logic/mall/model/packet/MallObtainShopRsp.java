package com.fenrelia.logic.mall.model.packet;

import com.fenrelia.logic.mall.model.structrue.ShopItem;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Reply 3751 to opening the mall (3701): the shops and the version of their price list.
 */
@ForReceive(3751)
public class MallObtainShopRsp {

	@Order(1)
	public int versionNo;

	@Order(2)
	public ShopItem[] shops;
}
