/*
 * One ranking entry inside ActyInfo: a role's long id and display name.
 */
package com.fenrelia.logic.activity.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ActyRankInfo {

	@Order(10)
	public long roleId;
	
	@Order(20)
	public String roleName;
}
