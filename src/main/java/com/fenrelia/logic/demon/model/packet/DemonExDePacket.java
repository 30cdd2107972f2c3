/*
 * Incoming 6145 reply with fragment counts and then exchangeable demons; DemonExDeHandler passes
 * it whole to DemonMgr.SetExDeInfo.
 */
package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.logic.demon.model.structure.DemonSplitInfo;
import com.fenrelia.logic.demon.model.structure.DemonExchangeInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 分解兑换信息，6144 的回复
 */
@ForReceive(6145)
public class DemonExDePacket {
	@Order(1)
	public DemonSplitInfo[] mDemonSplit;
	@Order(2)
	public DemonExchangeInfo[] mDemonExInfos;
}
