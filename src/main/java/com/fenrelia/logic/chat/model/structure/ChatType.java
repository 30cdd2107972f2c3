/*
 * Short codes 0 to 11 for chat message types, from system and world through camp, private, GM,
 * notices and horn. They differ from the button ids in the other ChatType: private is 6 in both,
 * but GM is 7 here and 9 there.
 */
package com.fenrelia.logic.chat.model.structure;

public class ChatType {
	/**系统消息*/
	public final static short CHAT_MSG_TYPE_SYSTEM = 0;
	/**世界*/
	public final static short CHAT_MSG_TYPE_WORLD = 1;
	/**场景*/
	public final static short CHAT_MSG_TYPE_SCENE = 2;
	/**帮派*/
	public final static short CHAT_MSG_TYPE_FACTION = 3;
	/**队伍*/
	public final static short CHAT_MSG_TYPE_TEAM = 4;
	/**阵营*/
	public final static short CHAT_MSG_TYPE_CAMP = 5;
	/**私聊*/
	public final static short CHAT_MSG_TYPE_PRIVATE = 6;
	/**游戏管理人员聊天*/
	public final static short CHAT_MSG_TYPE_GM = 7;
	/**系统公告*/
	public final static short CHAT_MSG_TYPE_NOTICE = 8;
	/**游戏管理人员真实ID*/
	public final static short CHAT_MSG_TYPE_REAL_GM = 9;
	/**系统公告(没有聊天记录)*/
	public final static short CHAT_MSG_TYPE_SYS_NOTICE = 10;
	/**喇叭*/
	public final static short CHAT_MSG_TYPE_HORN = 11;
}
