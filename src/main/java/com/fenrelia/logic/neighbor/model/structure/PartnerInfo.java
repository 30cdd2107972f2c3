/*
 * The look, equipment and properties of one player or partner, decoded in @Order sequence.
 * GetNearRoleInfoRes carries an array of these, and SnakeAttackMgr keeps them as its near-role
 * list.
 */
package com.fenrelia.logic.neighbor.model.structure;

import com.fenrelia.logic.item.model.structure.ItemContainer;
import com.fenrelia.logic.role.model.structure.RolePropertyInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 玩家或伙伴的形象、装备和属性
 */
@ForReceive({})
public class PartnerInfo {
	@Order(1)
	public byte carreer;
	@Order(2)
	public short typeId;
	@Order(3)
	public String roleName;
	@Order(4)
	public int roleLevel;
	@Order(5)
	public ItemContainer itemContainer;
	@Order(6)
	public RolePropertyInfo propertyInfo;
}
