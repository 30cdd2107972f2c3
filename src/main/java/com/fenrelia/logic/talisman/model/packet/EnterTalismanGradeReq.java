/*
 * Outgoing request naming one talisman bag grid by a short id.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class EnterTalismanGradeReq {
	@Order(1)
	public short gridId;	//要升级的法宝格子
}
