/*
 * Outgoing 12335 body; its only field is the owner id of the dungeon to open.
 */
package com.fenrelia.logic.caves.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 打开地牢 12335
 */
@ForSend
public class OpenDungeonReq {
	@Order(10)
	public long ownerId_;
}
