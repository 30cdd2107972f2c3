package com.fenrelia.logic.friend.model;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/*
<!-- 推荐好友--><struct name="RecommonRoleInfo" id="">
	<field pos="1" name="roleId" type="long" />
	<field pos="2" name="roleName" type="String" />
	<field pos="3" name="roleLevel" type="short" />
	<field pos="4" name="roleSex" type="byte" />
	<field pos="5" name="roleFighting" type="int" />
</struct>
*/
@ForReceive({})
public class RecommonRoleInfo {
	// Has no packet id of its own; it is only decoded as array elements of the recommend packets.
	@Order(1)
	public long roleId;
	@Order(2)
	public String roleName;
	@Order(3)
	public short roleLevel;
	@Order(4)
	public byte roleSex;
	@Order(5)
	public int roleFighting;
}
