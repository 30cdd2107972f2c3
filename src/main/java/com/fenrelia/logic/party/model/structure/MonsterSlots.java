/*
 * Holds one cage slot's received data: its ID, an open flag, and the monster generator it holds.
 */
package com.fenrelia.logic.party.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 兽笼信息
 */
@ForReceive({})
public class MonsterSlots{
	/**
	 * 兽笼ID
	 */
	@Order(10)
	public int slots_id_;
	/**
	 * 开启标记
	 */
	@Order(20)
	public int open_flags_;
	
	// PartyView moves slot 3 according to open_flags_.
	@Order(30)
	public PartyMonsterGenerator monster_;
}
