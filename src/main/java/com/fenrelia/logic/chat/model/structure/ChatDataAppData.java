/*
 * Chat link data, both sent and received: link text, item id, and the item's star count and
 * perfect value when equipped.
 */
package com.fenrelia.logic.chat.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
@ForSend
public class ChatDataAppData {
	/**聊天链接内容*/
	@Order(0)
	public String linkText;
	/**道具ID */
	@Order(1)
	public int itemId;
	/**道具装备时候的星级*/
	@Order(2)
	public short starCount;
	/**道具装备时候的完美魔法值*/
	@Order(3)
	public short perfectValue;
}
