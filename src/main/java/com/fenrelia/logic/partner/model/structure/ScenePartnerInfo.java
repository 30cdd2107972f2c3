/*
 * Nested structure for a partner in a scene, with its base and property info, mingLi value, energy
 * and action state.
 */
package com.fenrelia.logic.partner.model.structure;

import com.fenrelia.logic.role.model.structure.RoleBaseInfo;
import com.fenrelia.logic.role.model.structure.RolePropertyInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ScenePartnerInfo {

	/** 角色信息_基础信息 */
	@Order(20)
	public RoleBaseInfo baseInfo;
	/** 角色信息_各种属性 */
	@Order(30)
	public RolePropertyInfo propertyInfo;
	/** 战斗力 */
	@Order(40)
	public int mingLi;
	/** 当前体力 */
	@Order(50)
	public short curEnergy;
	/** 体力上限 */
	@Order(60)
	public short energyLmt;
	/** 当前动作 */
	@Order(70)
	public int actState;

	// By Order value, roleId (11) and roleName (12) come before baseInfo (20), although they are
	// declared last.
	@Order(11)
	public long roleId;
	@Order(12)
	public String roleName;
}
