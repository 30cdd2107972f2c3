/*
 * Incoming message bound to id 11920 holding one int, the countdown in seconds for a successful
 * compose.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11920)
public class GetTalismanComposeRsp {
	@Order(1)
	public int seconds; //合成法宝成功倒计时
}
