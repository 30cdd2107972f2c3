/*
 * Incoming notification bound to id 11929 whose only field, at position 10, is one
 * TalismanCfgInfo.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.logic.talisman.model.structure.TalismanCfgInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11929)
public class NoticeTalismanSnatchNtf {

	@Order(10)
	public TalismanCfgInfo talisman;
}
