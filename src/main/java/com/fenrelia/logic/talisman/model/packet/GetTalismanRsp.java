/*
 * Incoming message bound to id 11922 carrying the talisman bag at position 10 and one
 * TalismanCfgInfo at position 20.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.logic.talisman.model.structure.TalismanCfgInfo;
import com.fenrelia.logic.talisman.model.structure.TalismanInstance;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11922)
public class GetTalismanRsp {

	@Order(10)
	public TalismanInstance[] talismanBag;
	@Order(20)
	public TalismanCfgInfo talisman;
}
