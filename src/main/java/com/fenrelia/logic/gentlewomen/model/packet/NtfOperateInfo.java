/*
 * Received relive countdown, boost values and their costs; GentlewomenMgr.setOperateInfo adds
 * reliveCountdown_ seconds to the current time to fix the relive deadline.
 */
package com.fenrelia.logic.gentlewomen.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(12112)
public class NtfOperateInfo {
	@Order(10)
	public int reliveCountdown_;

	@Order(20)
	public int boostAttack_;

	@Order(30)
	public int boostDefence_;

	@Order(40)
	public int reliveConsume_;

	@Order(50)
	public int boostConsume_;
}
