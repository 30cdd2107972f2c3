/*
 * Incoming response, receive id 6016, carrying a single ActyInfo in the same shape as other
 * activity messages.
 */
package com.fenrelia.logic.activity.model.packet;

import com.fenrelia.logic.activity.model.structure.ActyInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(6016)
public class JoinAnActivityRsp {

	@Order(10)
	public ActyInfo activityInfo;
}
