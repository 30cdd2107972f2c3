package com.fenrelia.logic.score.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Reply to 2101: the scores of the items, paired with itemIds by index.
 */
@ForReceive(2151)
public class ScoreInfoRsp {
	@Order(10)
	public int[] itemIds;
	
	@Order(20)
	public int[] itemScores;
	
	/** empty when no skill can be learned */
	@Order(30)
	public String learnableSkillName;
}
