/*
 * Holds one bless record as @Order-tagged public fields: a time value, the bless name and type,
 * the prestige, contribution, copper and gold amounts, the role's id and name, and a guild money
 * value.
 */
package com.fenrelia.logic.guild.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class BlessRecordInfo {
	@Order(1)
	public long time;
	
	@Order(2)
	public String blessName;
	
	@Order(3)
	public short blessType;
	
	@Order(4)
	public int prestige;
	
	@Order(5)
	public int con; //公会贡献
	
	@Order(6)
	public int copper;
	
	@Order(7)
	public int gold;
	
	@Order(8)
	public long roleId;
	
	@Order(9)
	public String roleName;
	
	@Order(10)
	public int guildMoney;
}
