/*
 * One ranking entry with a role's points, long id and name, nested inside update notices as an
 * array.
 */
package com.fenrelia.logic.killchiyou.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class KillChiyouRankInfo {
	@Order(10)
	public int points;// 积分
	@Order(20)
	public long roleId;// 角色id
	@Order(30)
	public String roleName;// 角色名
}
