/*
 * Incoming 6146 push of fragment counts, using the same DemonSplitInfo records as DemonExDePacket.
 */
package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.logic.demon.model.structure.DemonSplitInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 碎片变化 6146
 */
@ForReceive(6146)
public class DemonSplitNtyPacket {
	@Order(1)
	public DemonSplitInfo[] splitInfoList;
}
