/*
 * Incoming reply 11902 with the talisman bag, giving its cell count and the talisman instances it
 * holds.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.logic.talisman.model.structure.TalismanInstance;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11902)
public class EnterTalismanPanelRsp {
	@Order(1)
	public int bagsize;		//法宝包格子数
	@Order(10)
	public TalismanInstance[] talismanBag;
}
