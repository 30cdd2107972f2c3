/*
 * Holds the fields of the exchange-info response, marked for receipt under packet ids 8104, 8105
 * and 8106, with @Order giving each field's position.
 */
package com.fenrelia.logic.mexchange.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({ 8104, 8105, 8106 })
public class MExchangeExchangeInfoResPacket {
	@Order(1)
	public byte remainderExchangeTimes; // 剩余兑换次数（vip）
	@Order(2)
	public int needGold;
	@Order(3)
	public byte nextVipLevelLimitTimes;
	@Order(4)
	public int canObtainBasicCopper;
}
