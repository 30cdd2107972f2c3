/*
 * Holds one reward: AwardPanel uses awardId to pick its icon and name, and passes starNum to the
 * star rating.
 */
package com.fenrelia.logic.guild.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class IconRewardInfo {
	@Order(1)
	public int awardId;
	
	@Order(4)
	public int starNum;
}
