/*
 * Element of StateOfficerItem.officerInfo with an empty ForReceive code list; the officer type is
 * held in the field named ranking, alongside contribution values and the officer name.
 */
package com.fenrelia.logic.kinggame.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class OfficerInfoItem {
	
	// id
	@Order(20)
	public long roleId;
	// 玩家名字
	@Order(30)
	public String roleName;
	// 玩家贡献
	@Order(40)
	public int contribute;
	// 官员类型
	@Order(50)
	public int ranking;
	// 玩家官员名字
	@Order(60)
	public String officerName;
	// 贡献进阶
	@Order(70)
	public int officerAdvancedContribute;
	// 即将更新的金币
	@Order(80)
	public int getGolds;
}
