/*
 * Packet 12358 with the player's party role state. PartyRoleInfoHandler changes cooldown_time_
 * from the received relative value into an absolute epoch second before storing it, and
 * PartyMgr.getRemainTime depends on that.
 */
package com.fenrelia.logic.party.model.packet;

import com.fenrelia.logic.gentlewomen.model.structure.KeyValues;
import com.fenrelia.logic.party.model.structure.MonsterSlots;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(12358)
public class PartyRoleInfo {
	@Order(10)
	public int cooldown_time_;
	@Order(20)
	public int remain_times_;
	@Order(21)
	public int need_gold_;
	@Order(30)
	public MonsterSlots[] slots_;
	@Order(40)
	public KeyValues[] bag_;
	@Order(50)
	public int[] flash_slots_;
}
