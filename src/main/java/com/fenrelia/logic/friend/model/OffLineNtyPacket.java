package com.fenrelia.logic.friend.model;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/*
<!--S2C-->
<struct name="OffLineNtyPacket" id="0xbf2">

	<field pos="1" name="RoleId" type="long" />
	
</struct>
*/
@ForReceive(0xbf2)
public class OffLineNtyPacket {
	/**
	 * Carries only the role id; the notice has no other state.
	 */
	@Order(1)
	public long RoleId;
}
