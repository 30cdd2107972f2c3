/*
 * Outgoing 12509 body; the single int picks which currency pays for the upgrade.
 */
package com.fenrelia.logic.caves.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 洞府升级 12509 (currencyType_ 0铜钱 1元宝)
 */
@ForSend
public class UpgradeOperate {
	@Order(10)
	public int currencyType_;
}
