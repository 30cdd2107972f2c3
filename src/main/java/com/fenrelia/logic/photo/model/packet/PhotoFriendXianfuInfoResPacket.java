/*
 * Incoming reply whose single field is an array of friend xianfu records, the type PhotoMgr keeps
 * in setFriendsXianfuInfo.
 */
package com.fenrelia.logic.photo.model.packet;

import com.fenrelia.logic.photo.model.structure.PhotoFriendXianfuInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

// 返回好友仙府
@ForReceive(11817)
public class PhotoFriendXianfuInfoResPacket {
	@Order(1)
	public PhotoFriendXianfuInfo[] data;
}
