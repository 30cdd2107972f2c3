/*
 * Refreshes every countdown at once, received under ID 11168. Its field order differs from the
 * matching fields in HotSpringAllInfoOfRoomResPacket, so each field is placed by its own Order
 * value.
 */
package com.fenrelia.logic.hotspring.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11168)
public class HotSpringAllRemainderTimeResPacket {
	@Order(1)
	public int remainderYapYumCD;
	@Order(2)
	public int remainderSuppressCD;
	@Order(3)
	public int remainderProtectCD;
	@Order(4)
	public int remainderRoomAddExpCD;
	@Order(5)
	public int remainderGetExpCD;
	@Order(6)
	public int remainderTimeInHs;
	@Order(7)
	public int remainderJtaTime;
}
