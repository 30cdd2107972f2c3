/*
 * Outgoing packet that names the role whose partner list is queried.
 */
package com.fenrelia.logic.call_officers_roll_platform.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class QueryPartnerListRequest {
	@Order(10)
	public  long queryRoleId;
}
