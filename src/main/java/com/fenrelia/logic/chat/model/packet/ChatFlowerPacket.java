package com.fenrelia.logic.chat.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

//C->S
@ForSend
public class ChatFlowerPacket {
	/**接收玩家Id*/
	@Order(0)
	public long receiverId;

	/**是否是发放鲜花者*/
	@Order(1)
	public byte sendFlowerFor;

	/**送花储存位置 CT_BAG 或者 COTNAINER_TYPE_ROLE_WEAR*/
	@Order(2)
	public short containerType;

	/**对应物品位置cellId*/
	@Order(3)
	public short cellId;

	/**索要num*/
	@Order(4)
	public short count;	
}
