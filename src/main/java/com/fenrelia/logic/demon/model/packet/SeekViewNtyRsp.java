/*
 * Incoming message 6123 that delivers the seek view: one DemonSearch record followed by an array
 * of DemonFusion entries, read in their @Order sequence.
 */
package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.logic.demon.model.structure.DemonFusion;
import com.fenrelia.logic.demon.model.structure.DemonSearch;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 仙元视图协议
 *
 */
@ForReceive(6123)
public class SeekViewNtyRsp {
	@Order(1)
	public DemonSearch mDemonSearch;
	@Order(2)
	public DemonFusion[] mFusion;
}
