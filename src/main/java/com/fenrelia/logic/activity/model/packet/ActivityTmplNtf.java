/*
 * Incoming message, receive id 6025, carrying an ActyTmpl array of the type
 * ActivityMgr.addActyTmpls takes.
 */
package com.fenrelia.logic.activity.model.packet;

import com.fenrelia.logic.activity.model.structure.ActyTmpl;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(6025)
public class ActivityTmplNtf {
	@Order(10)
	public ActyTmpl[] actyTmpls;
}
