/*
 * Three rule description strings for the boss panel: overall, timing and award text.
 */
package com.fenrelia.logic.boss.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class BossRuleDes {
	@Order(1)
	public String totalDes;
	@Order(2)
	public String timeDes;
	@Order(3)
	public String awardDes;
}
