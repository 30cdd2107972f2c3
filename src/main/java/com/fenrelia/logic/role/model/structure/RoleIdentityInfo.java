/*
 * A nested role structure holding only the account id, as an int.
 */
package com.fenrelia.logic.role.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class RoleIdentityInfo {
	/** 10 账号id*/
	@Order(10)
	public int accountId;
}
