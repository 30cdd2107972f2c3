package com.fenrelia.logic.friend.model;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/*
<!--S2C-->
<struct name="GetRecommendPacket" id="0x0bff">

	<field pos="1" name="roleInfo" type="RecommonRoleInfo[]" />

</struct>
*/
@ForReceive(0x0bff)
public class GetRecommendPacket {
	/**
	 * Same layout as AddRecommondPacket; each element is a RecommonRoleInfo.
	 */
	@Order(1)
	public RecommonRoleInfo[] roleInfo;
}
