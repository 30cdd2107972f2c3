/*
 * Holds the score module's single observable, which ScoreInfoHandler fires.
 */
package com.fenrelia.logic.score.model;

import com.fenrelia.data.GameObservable;

public class ScoreEvent {
	// 评分数据已到，ScoreMgr 已更新
	public static final GameObservable SCORE_INFO_READY = new GameObservable();
}
