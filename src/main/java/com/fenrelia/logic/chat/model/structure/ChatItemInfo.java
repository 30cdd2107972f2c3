package com.fenrelia.logic.chat.model.structure;

import com.fenrelia.network.annotation.Order;

/**
 * Has no receive annotation. An itemId of 0 marks an entry that is not an item.
 */
public class ChatItemInfo {
	/**道具ID 0 当不是道具时*/
	@Order(0)
	public int itemId;
	/**道具名称*/
	@Order(1)
	public String itemName;
	/**道具等级*/
	@Order(2)
	public int itemLevel;
	/**道具尺寸*/
	@Order(3)
	public int size;
	/**攻击力*/
	@Order(4)
	public int attack;
	/**需求*/
	@Order(5)
	public int requre;
	/**等级需求*/
	@Order(6)
	public short roleLevel;
	/**价格*/
	@Order(7)
	public int itemMoney;
}
