/*
 * Integer ids for chat channel buttons: all, world, team, private, notice, GM, horn and guild. The
 * values skip numbers, so they are not contiguous indices.
 */
package com.fenrelia.logic.chat.model;

public class ChatType{
	
	/**全部*/
	public final static int BUTTON_ALL = 0;
	/**世界*/
	public final static int BUTTON_WORLD = 1;
	/**队伍（组队）*/
	public final static int BUTTON_TEAM = 4;
	/**私聊*/
	public final static int BUTTON_PRIVATE = 6;
	/**系统公告*/
	public final static int BUTTON_NOTICE = 8;
	/**游戏管理人员聊天*/
	public final static int BUTTON_GM = 9;
	/**喇叭*/
	public final static int BUTTON_HORN = 11;
	/**公会*/
	public final static int BUTTON_GUILD = 12;
}
