/*
 * Request 12361 to refresh cages; type_ picks one of the three modes and slots_ names a cage.
 */
package com.fenrelia.logic.party.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 刷新兽笼 12361
 */
@ForSend
public class PartyRefreshReq {
	/**
	 * 0 全部, 1 单个兽笼, 2 倒计时结束
	 */
	@Order(10)
	public int type_;
	@Order(20)
	public int slots_;
}
