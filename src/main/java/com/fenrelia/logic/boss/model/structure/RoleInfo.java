/*
 * Player entry: id, name, sex (0 female, 1 male), camp (1 to 3) and a short type id.
 */
package com.fenrelia.logic.boss.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class RoleInfo {
	// 角色ID
	@Order(1)
	public long roleId;
	// 角色名称
	@Order(2)
	public String roleName;
	// 0女，1男
	@Order(3)
	public byte sex;
	// 阵营   1魏、2蜀、3吴
	@Order(4)
	public byte camp;
	// 角色编号
	@Order(5)
	public short typeId;
}
