/*
 * One exchange offer, read field by field in @Order sequence: shop and category, the cost item and
 * count, the reward item and count, and the owned count.
 */
package com.fenrelia.logic.exchange.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ExchangeItemInfo {
	/** 兑换id**/
	@Order(1)
	public int exchangeId;
	/** 商店id**/
	@Order(2)
	public int shopId;
	/** 兑换物品类型**/
	@Order(3)
	public byte exchangeType;
	/**标签名**/
	@Order(4)
	public String typeName;
	/** 所需物品id**/
	@Order(5)
	public int itemId;
	/** 所需物品数量**/
	@Order(6)
	public int needNum;
	/** 兑换物品id**/
	@Order(7)
	public int desItemId;
	/** 兑换物品数量**/
	@Order(8)
	public int amount;
	/** 兑换物品描述**/
	@Order(9)
	public String desItemDes;
	/** 拥有物品数量**/
	@Order(10)
	public int ownNum;
}
