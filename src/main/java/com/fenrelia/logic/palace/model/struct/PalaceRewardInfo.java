/*
 * One reward tier with a score, spirit and honour amount, plus an array of item entries.
 */
package com.fenrelia.logic.palace.model.struct;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class PalaceRewardInfo {
	/*
	 *战神殿奖励信息
	 */
	@Order(1)
	public int score;
	@Order(2)
	public int spirit;
	@Order(3)
	public int honour;
	@Order(6)
	public PalaceRewardItemInfo[] items;
}
