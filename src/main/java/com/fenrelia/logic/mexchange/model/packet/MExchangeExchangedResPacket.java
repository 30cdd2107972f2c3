/*
 * Holds the fields of the response marked for packet id 8102, each placed by its @Order number.
 */
package com.fenrelia.logic.mexchange.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(8102)
public class MExchangeExchangedResPacket {
	@Order(1)
	public byte remainderExchangeTimes; // 剩余兑换次数（vip）
	/**
	 * Both the gold just spent and the gold the next use will cost travel in the same packet.
	 */
	@Order(2)
	public int costedGold;
	@Order(3)
	public int needGold;
	@Order(4)
	public byte multipleOfBasicCopper; // 2代表双倍
	@Order(5)
	public byte nextVipLevelLimitTimes;
	@Order(6)
	public int getedCopper;
	@Order(7)
	public int canObtainBasicCopper;
}
