/*
 * Push 12408 body listing friends' caves, each with a role id and key-value flags.
 */
package com.fenrelia.logic.caves.model.packet;

import com.fenrelia.logic.gentlewomen.model.structure.KeyValues;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 好友洞府的标记 (推送)；flags_ 里 key_ 0 非零时图标变灰
 */
@ForReceive(12408)
public class FriendsInfo {
	@Order(10)
	public Friend[] friends_;

	/**
	 * Nested type with no opcode of its own, read inside the array.
	 */
	@ForReceive({})
	public static class Friend {
		@Order(10)
		public long friendsId_;
		@Order(20)
		public KeyValues[] flags_;
	}
}
