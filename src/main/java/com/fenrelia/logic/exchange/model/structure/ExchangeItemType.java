/*
 * Category byte codes 1 to 6. ExchangeMgr.getExchangeTypeByType maps the same six values to labels
 * and any other value to a default.
 */
package com.fenrelia.logic.exchange.model.structure;

public class ExchangeItemType {
	/** 至尊修士**/
	public static final byte  EXCHANGE_ITEM_1 = 1;
	/** 传奇宝石**/
	public static final byte  EXCHANGE_ITEM_2 = 2;
	/** 珍希材料**/
	public static final byte  EXCHANGE_ITEM_3 = 3;
	/** 顶级妖元**/
	public static final byte  EXCHANGE_ITEM_4 = 4;
	/** 强力装备**/
	public static final byte  EXCHANGE_ITEM_5 = 5;
	/** 特殊材料**/
	public static final byte  EXCHANGE_ITEM_6 = 6;
}
