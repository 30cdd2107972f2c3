package com.fenrelia.logic.chat.model;

/**
 * Popup identifiers, which must stay distinct. Some are declared out of numeric order, and 18, 19
 * and 22 to 29 are unused.
 */
public class PopupType {

	/**普通聊天面板*/
	public static final int CHAT_PANEL = 1;
	/**聊天好友面板*/
	public static final int CHAT_FRIEND_PANEL = 2;
	/**聊天就近玩家面板*/
	public static final int CHAT_NEAR_BY_PANEL = 3;
	/**非好友面板*/
	public static final int NEAR_BY_PANEL = 4;
	/**好友面板*/
	public static final int FRIEND_FRIEND_PANEL = 5;
	/**屏蔽面板*/
	public static final int FRIEND_MASK_PANEL = 6;
	/**推荐面板*/
	public static final int FRIEND_RECOMMOND_PANEL = 7;
	/**普通好友操作面板*/
	public static final int ORDINARY_PANEL = 8;
	/**洞穴面板*/
	public static final int CAVES_PANEL = 9;
	
	/** 会长 - 普通成员 */
	public static final int GUILD_LEADER_MEMBER = 10;
	/** 会长 - 副会长 */
	public static final int GUILD_LEADER_VICE = 11;
	/** 会长 - 无 */
	public static final int GUILD_LEADER_NONE = 12;
	/** 副会长 - 副会长 */
	public static final int GUILD_VICE_VICE = 14;
	/** 副会长 - 普通成员 */
	public static final int GUILD_VICE_MEMBER = 13;
	/** 副会长 - 无 */
	public static final int GUILD_VICE_NONE = 15;
	/** 成员 - 无 */
	public static final int GUILD_MEMBER_NONE = 16;
	
	/** 运镖面板-邀请好友进行运镖的请求框 */
	public static final int DART_INVITE_REQ = 17;
	//温泉面板-vip,玩家id，邀请好友等
	/** 温泉面板-邀请列表  好友 国家  公会成员 hp */
	public static final int HOT_SPRING_MUTUAL_UI_MENU = 21;
	/**
	 * Numbered below HOT_SPRING_MUTUAL_UI_MENU although declared after it, so check for clashes by
	 * value, not by position.
	 */
	public static final int HOT_SPRING_INVITE_FRIEND_UI_MENU = 20;
	public static final int PHOTO_RANK_UI_MENU = 30;

}
