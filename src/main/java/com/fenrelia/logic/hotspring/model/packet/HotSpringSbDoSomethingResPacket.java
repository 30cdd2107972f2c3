/*
 * Reports an action involving up to two roles, received under ID 11141. The type field says which
 * action happened. The paired role names, jta names and role IDs, plus the two int arguments,
 * describe its two sides.
 */
package com.fenrelia.logic.hotspring.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11141)
public class HotSpringSbDoSomethingResPacket {

	@Order(1)
	public int type;
	@Order(2)
	public String roleName1;
	@Order(3)
	public String roleName2;
	@Order(4)
	public String jtaName1;
	@Order(5)
	public String jtaName2;
	@Order(6)
	public long roleId1;
	@Order(7)
	public long roleId2;
	@Order(8)
	public int arg1;
	@Order(9)
	public int arg2;
}
