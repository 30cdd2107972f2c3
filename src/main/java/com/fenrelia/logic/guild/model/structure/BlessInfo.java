/*
 * Holds one bless option: its short type and name, then copper, gold, contribution, prestige and
 * VIP level values, each a public field tagged with an @Order position.
 */
package com.fenrelia.logic.guild.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class BlessInfo {
	@Order(1)
	public short blessType;
	
	@Order(2)
	public String blessName;
	
	@Order(3)
	public int copper;
	
	@Order(4)
	public int gold;
	
	@Order(5)
	public int contribution;
	
	@Order(6)
	public int prestige;
	
	@Order(7)
	public int vipLevel;
	
}
