/*
 * Incoming reply 11904 to the lineup request, carrying an array of talisman instances for the bag.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.logic.talisman.model.structure.TalismanInstance;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11904)
public class GetTalismanLingupRsp {
	@Order(10)
	public TalismanInstance[] talismanBag;
}
