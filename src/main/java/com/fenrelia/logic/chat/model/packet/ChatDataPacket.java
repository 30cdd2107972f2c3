/*
 * Chat message that is both received, under id 2851, and sendable, with fields read and written in
 * the sequence their Order values give. It carries the message type, the sender's id, name, sex,
 * title, VIP level and position, and the receiver's id, name and VIP level. It also holds the
 * message text, a team id and any attached item instances.
 */
package com.fenrelia.logic.chat.model.packet;

import com.fenrelia.logic.item.model.structure.ItemInstance;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForReceive(2851)
@ForSend
public class ChatDataPacket {

	/**消息类型 CHAT_MSG_TYPE_SYSTEM(0)/CHAT_MSG_TYPE_WORLD(1)/CHAT_MSG_TYPE_SCENE(2)/CHAT_MSG_TYPE_FACTION(3)/CHAT_MSG_TYPE_TEAM(4);*/
	@Order(0)
	public byte messageType;
	/**发送者ID*/
	@Order(1)
	public long sendRoleId;	
	/**发送者角色名称*/
	@Order(2)
	public String sendRoleName;
	/**发送者性别*/
	@Order(3)
	public byte sendRoleSex;
	/**发送者头衔*/
	@Order(4)
	public byte sendRoleTitle;
	
	@Order(5)
	/**发送者VIP级别*/
	public byte sendVip;
	
	@Order(6)
	/**发送者职位*/
	public short sendRolePosition;
	
	@Order(7)
	/**接收者ID*/
	public long recvRoleId;
	
	/**接收者名称*/
	@Order(9)
	public String recvRoleName;
	@Order(10)
	/**接收者VIP级别*/
	public byte recvVip;
	/**发送消息内容*/
	@Order(11)
	public String msgContent;
	@Order(12)
	public int teamId;
	/**聊天时候显示的道具列表信息*/
	@Order(13)
	public ItemInstance[] items;
}
