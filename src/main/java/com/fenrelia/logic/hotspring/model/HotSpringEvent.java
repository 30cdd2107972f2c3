/*
 * Declares a fixed set of static GameObservable channels, one per kind of hot-spring update,
 * shared by all code that loads this class. The trailing comments on most channels name the
 * payload class expected on it. Code that publishes to a channel and code that observes it must
 * agree on that payload type.
 */
package com.fenrelia.logic.hotspring.model;

import com.fenrelia.data.GameObservable;

public class HotSpringEvent {

	/**
	 * Payload is the full room snapshot, which also carries cooldowns, usage counts and room
	 * totals besides positions.
	 */
	public static final GameObservable ALL_POSITION_INFO = new GameObservable();// com.fenrelia.logic.hotspring.model.packet.HotSpringAllInfoOfRoomResPacket
	/**
	 * No payload class is named for this channel, unlike the full-snapshot channel above it.
	 */
	public static final GameObservable UPDATE_PART_POSITION = new GameObservable();
	public static final GameObservable ALL_ROOM_INFO = new GameObservable();// com.fenrelia.logic.hotspring.model.packet.HotSpringAllRoomInfoResPacket
	public static final GameObservable PART_ROOM_INFO = new GameObservable();// com.fenrelia.logic.hotspring.model.packet.HotSpringUpdateRoomInfoResPacket
	public static final GameObservable UPDATE_ALL_REMAINDER_TIME = new GameObservable();// com.fenrelia.logic.hotspring.model.packet.HotSpringAllRemainderTimeResPacket
	/**
	 * HotSpringOneIntPacket holds only one int, so the payload alone cannot tell which timer
	 * changed.
	 */
	public static final GameObservable UPDATE_PART_REMAINDER_TIME = new GameObservable();// com.fenrelia.logic.hotspring.model.packet.HotSpringOneIntPacket//以String的Id来分开实现
	public static final GameObservable OPEN_FRIEND_LIST = new GameObservable();// com.fenrelia.logic.hotspring.model.packet.HotSpringOpenFriendsListResPacket
	public static final GameObservable SEARCH_FRIEND = new GameObservable();// com.fenrelia.logic.hotspring.model.packet.HotSpringSearchFriendResPacket
	public static final GameObservable OPEN_SWIMSUIT_SHOP = new GameObservable();// com.fenrelia.logic.hotspring.model.packet.HotSpringOpenSwimsuitShopResPacket
	public static final GameObservable UPDATE_MUTUAL_INFO = new GameObservable();// 有0表示对应的模型没有互动信息,1表示有,-1表示不变
	/**
	 * HotSpringUpdateState carries posId, index and value, naming one seat and one flag to set.
	 */
	public static final GameObservable UPDATE_SB_STATE = new GameObservable();// com.fenrelia.logic.hotspring.model.structure.HotSpringUpdateState
	/**
	 * This channel and UPDATE_CUR_ACCUMULATED_EXP share the HotSpringOneIntPacket payload, so only
	 * the channel tells which value argInt holds.
	 */
	public static final GameObservable UPDATE_CUR_ROOM_PEOPLE_NUM = new GameObservable();// com.fenrelia.logic.hotspring.model.packet.HotSpringOneIntPacket
	public static final GameObservable UPDATE_CUR_ACCUMULATED_EXP = new GameObservable();// com.fenrelia.logic.hotspring.model.packet.HotSpringOneIntPacket
	/**
	 * No payload class is named for this channel.
	 */
	public static final GameObservable UPDATE_OPERATE_BUTTONS = new GameObservable();
	public static final GameObservable UPDATE_IDENTITY_IN_HS = new GameObservable();// 进入和离开时收到1和0来表示
	/**
	 * The close channels name no payload; observers react to the signal itself.
	 */
	public static final GameObservable CLOSE_SWIMSUIT_SHOP = new GameObservable();
	public static final GameObservable CLOSE_HOT_SPRING = new GameObservable();

}
