/*
 * Holds a single TalismanCfgInfo rather than an array, unlike the bag replies that carry
 * TalismanInstance arrays.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.logic.talisman.model.structure.TalismanCfgInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Incoming notice 11926 carrying one talisman entry, ordered 10.
 */
@ForReceive(11926)
public class RefreshTalismanComposeNtf {
	@Order(10)
	public TalismanCfgInfo talisman;
}
