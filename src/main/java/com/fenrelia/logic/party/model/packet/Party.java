/*
 * The full state of one party: id, leader, raid name and colour, members, cage monsters, total
 * force and rewards. PartyInfoHandler stores it in PartyMgr on 12320, and CheckoutNtf carries an
 * array of these for the hall list.
 */
package com.fenrelia.logic.party.model.packet;

import com.fenrelia.logic.party.model.structure.MonsterSlots;
import com.fenrelia.logic.party.model.structure.PartyMember;
import com.fenrelia.logic.party.model.structure.PartyRaidsRewards;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 队伍信息: pushed to the members whenever their party changes, and an element of CheckoutNtf.
 */
@ForReceive(12320)
public class Party {
	@Order(10)
	public int id_;
	@Order(20)
	public long leader_;
	@Order(30)
	public String leader_name_;
	@Order(40)
	public int leader_level_;
	@Order(50)
	public String raids_name_;
	@Order(60)
	public int raids_color_;
	@Order(70)
	public PartyMember[] members_;
	/**
	 * This count is sent apart from members_, so it is not taken from that array's length.
	 */
	@Order(80)
	public int total_members_;
	@Order(90)
	public MonsterSlots monster_slots_;
	@Order(100)
	public int total_force_;
	@Order(110)
	public PartyRaidsRewards rewards_;
}
