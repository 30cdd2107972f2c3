/*
 * Both message codes 12731 and 12738 decode into this one class, which holds an array of
 * GameResBrief entries.
 */
package com.fenrelia.logic.kinggame.model.packet;

import com.fenrelia.logic.kinggame.model.structure.GameResBrief;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 战斗结果简报
 * 
 */

@ForReceive( { 12731, 12738 })
public class GameResBriefBatch {

	@Order(20)
	public GameResBrief[] gameBriefArray;
	
}
