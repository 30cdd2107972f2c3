package com.fenrelia.logic.friend.model;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/*
<!--S2C-->
<struct name="AddRecommondPacket" id="0x0c01">

	<field pos="1" name="roleInfo" type="RecommonRoleInfo[]" />

</struct>
*/
@ForReceive(0x0c01)
public class AddRecommondPacket {
	/**
	 * Same layout as GetRecommendPacket, but it arrives under id 0x0c01.
	 */
	@Order(1)
	public RecommonRoleInfo[] roleInfo;
}
