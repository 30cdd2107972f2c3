package com.fenrelia.logic.friend.model;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/*
<!--S2C-->
<struct name="FriendInfoPacket" id="0xbeb,0xbf5,0xbf0">

	<field pos="0" name="RoleId" type="long" />
	
	<field pos="1" name="RoleName" type="String" />
	
	<field pos="2" name="guildId" type="long" />
	
	<field pos="3" name="guildPost" type="short" />
	
	<field pos="4" name="sex" type="byte" />
	
	<field pos="5" name="onLine" type="byte" />
	
	<field pos="6" name="camp" type="byte" />
	
	<field pos="7" name="level" type="short" />
	
	<field pos="8" name="vip" type="byte" />
	
	<field pos="9" name="power" type="int" />
	
	<field pos="10" name="arenaRank" type="int" />

</struct>
*/
@ForReceive({0xbeb,0xbf5,0xbf0})
public class FriendInfoPacket {
	// One layout serves all three ids listed above. Field order follows @Order, which here starts
	// at 0 and matches each pos in the struct. Keep the Java types in step with the struct types.
	@Order(0)
	public long RoleId;
	@Order(1)
	public String RoleName;
	@Order(2)
	public long guildId;
	@Order(3)
	public short guildPost;
	@Order(4)
	public byte sex;
	@Order(5)
	public byte onLine;
	@Order(6)
	public byte camp;
	@Order(7)
	public short level;
	@Order(8)
	public byte vip;
	@Order(9)
	public int power;
	@Order(10)
	public int arenaRank;
}
