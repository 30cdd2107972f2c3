/*
 * Carries the full snapshot of one hot-spring room, received under ID 11104. It holds every seat's
 * occupant, the player's own room and seat, the action cooldowns, per-action usage counts and gold
 * costs, and room-wide totals. Each field's Order value fixes its place in the packet, so the
 * values must stay unique and match what the sender writes.
 */
package com.fenrelia.logic.hotspring.model.packet;

import com.fenrelia.logic.hotspring.model.structure.HotSpringPositionInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11104)
public class HotSpringAllInfoOfRoomResPacket {

	/**
	 * One entry per seat, each identified by its own posId.
	 */
	@Order(1)
	public HotSpringPositionInfo[] allPosInfoOfRoom;
	@Order(2)
	public int roomId;
	@Order(3)
	public int posId;

	@Order(4)
	public int remainderYapYumCD;
	@Order(5)
	public int remainderSuppressCD;
	@Order(6)
	public int remainderProtectCD;

	@Order(7)
	public int remainderGetExpCD;

	@Order(8)
	public int remainderTimeInHs;

	@Order(9)
	public int remainderRoomAddExpCD;

	/**
	 * Read together with jtaRemainderTime, which gives how long the special jta state still runs.
	 */
	@Order(10)
	public boolean isSpecialJta;
	@Order(11)
	public String swimsuitName;
	@Order(12)
	public String smallIconName;
	@Order(13)
	public int jtaRemainderTime;

	/**
	 * Yapyum, suppress and protect each get the same four fields in order: usable, free and used
	 * times, then the gold needed.
	 */
	@Order(14)
	public int yapYumUsableTimes;
	@Order(15)
	public int yapYumFreeTimes;
	@Order(16)
	public int yapYumUsedTimes;
	@Order(17)
	public int yapYumNeedGold;
	@Order(18)
	public int suppressUsableTimes;
	@Order(19)
	public int suppressFreeTimes;
	@Order(20)
	public int suppressUsedTimes;
	@Order(21)
	public int suppressNeedGold;
	@Order(22)
	public int protectUsableTimes;
	@Order(23)
	public int protectFreeTimes;
	@Order(24)
	public int protectUsedTimes;
	@Order(25)
	public int protectNeedGold;

	/**
	 * Room add-exp has usable and used times and a gold cost, but no free count.
	 */
	@Order(26)
	public int forRoomAddExpUsableTimes;
	@Order(27)
	public int forRoomAddExpUsedTimes;
	@Order(28)
	public int forRoomAddExpNeedGold;

	@Order(29)
	public int curRoomPeopleNum;

	@Order(30)
	public int comPosNum;

	@Order(31)
	public int curAccumulatedExp;
	@Order(32)
	public int roomContainableMaxPeople;
	@Order(33)
	public int addExpInterval;

	@Order(34)
	public int vipLevelLimit;

	@Order(35)
	public int roomAddExpPer;
}
