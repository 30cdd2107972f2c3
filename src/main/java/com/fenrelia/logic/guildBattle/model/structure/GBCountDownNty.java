/*
 * Received countdown notice: a byte selecting the countdown type and an int time value.
 */
package com.fenrelia.logic.guildBattle.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 描述: 倒计时通知
 *
 */
@ForReceive(11780)
public class GBCountDownNty {
	@Order(1) public byte countDownType;
	@Order(2) public int countDownTime;
}
