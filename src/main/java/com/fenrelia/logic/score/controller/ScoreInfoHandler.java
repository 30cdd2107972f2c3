/*
 * Handles reply 2151. The paired item id and score arrays and the learnable skill name go into
 * ScoreMgr, and then SCORE_INFO_READY fires.
 */
package com.fenrelia.logic.score.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.score.model.ScoreEvent;
import com.fenrelia.logic.score.model.ScoreMgr;
import com.fenrelia.logic.score.model.packet.ScoreInfoRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(2151)
public class ScoreInfoHandler extends PacketHandler<ScoreInfoRsp> {
	static final Logger LOG = LoggerFactory.get(ScoreInfoHandler.class);
	
	@Override
	public void handle(ScoreInfoRsp packet) {
		// Both setters run before the event, so any listener reading ScoreMgr sees this reply's
		// scores and skill name.
		GameModelMgr.get(ScoreMgr.class).setItemScoreMap(packet.itemIds, packet.itemScores)
				.setLearnableSkillName(packet.learnableSkillName);
		// ScoreDialog rebuilds its list and ends the wait.
		ScoreEvent.SCORE_INFO_READY.notifyObservers();
	}
}
