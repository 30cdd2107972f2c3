/*
 * One entry of Party.members_, giving a role, its looks, star, level, name and grid slot. Level is
 * read as a short here, while Party's leader_level_ is an int.
 */
package com.fenrelia.logic.party.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 队员
 */
@ForReceive({})
public class PartyMember {
	@Order(10)
	public long role_id_;
	@Order(20)
	public int type_id_;
	@Order(30)
	public int role_star_;
	@Order(40)
	public short level_;
	@Order(50)
	public String role_name_;
	/**
	 * 站位 0-8
	 */
	@Order(60)
	public int slot_index_;
}
