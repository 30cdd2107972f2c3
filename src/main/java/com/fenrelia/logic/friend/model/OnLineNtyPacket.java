package com.fenrelia.logic.friend.model;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/*
<!--S2C-->
<struct name="OnLineNtyPacket" id="0xbf1">

	<field pos="1" name="RoleId" type="long" />
	
</struct>
*/
@ForReceive(0xbf1)
public class OnLineNtyPacket {
	/**
	 * Carries only the role id, mirroring OffLineNtyPacket.
	 */
	@Order(1)
	public long RoleId;
}
