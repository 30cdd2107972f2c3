package com.fenrelia.logic.friend.model;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/*
<!--C2S-->
<struct name="FriendPacket" id="0xbec,0xbf6">

	<field pos="1" name="roleId" type="long" />
	
</struct>
*/
@ForReceive({0xbec,0xbf6})
@ForSend
public class FriendPacket {
	// Also received under 0xbec and 0xbf6 with this same single field.
	@Order(1)
	public long roleId;
}
