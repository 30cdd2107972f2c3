/*
 * Holds one guild activity entry as public fields tagged with @Order positions. ActItemPage reads
 * its icon, name, required guild level, rewards and id.
 */
package com.fenrelia.logic.guild.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ActiveItemInfo {
	
	@Order(1)
	public int activetyId;
	
	@Order(2)
	public String name;
	
	@Order(3)
	public String icon;
	
	@Order(4)
	public int guildLevel;
	
	@Order(5)
	public IconRewardInfo[] wardInfos;
}
