/*
 * Holds one integer score per functional item, keyed by the SCORE_ITEM_* ids, along with the name
 * of a learnable skill. Both setters return this, so they chain in a single expression.
 */
package com.fenrelia.logic.score.model;

import android.content.Context;
import android.util.SparseIntArray;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

// 管理功能模块的评分项
// 功能模块的评分项采用统一的固定整数值表示
public class ScoreMgr implements GameModel {
	static final Logger LOG = LoggerFactory.get(ScoreMgr.class);

	public void loadConfig(Context context) throws Exception {
	}
	
	/**
	 * Pairs itemIds[i] with itemScores[i]. A repeated id keeps the last score given. A score array
	 * shorter than the id array throws ArrayIndexOutOfBoundsException, and extra scores beyond the
	 * id count are ignored.
	 */
	public ScoreMgr setItemScoreMap(int[] itemIds, int[] itemScores) {
		int numItems = itemIds.length;
		for (int i = 0; i < numItems; ++i) {
			int itemId = itemIds[i];
			int itemScore = itemScores[i];
			_itemScoreMap.put(itemId, itemScore);
		}
		return this;
	}
	
	public ScoreMgr setLearnableSkillName(String learnableSkillName) {
		_learnableSkillName = learnableSkillName;
		return this;
	}
	
	// 返回负数，说明未设置
	public int getScore(int item) {
		// For an unset item this yields -1, but a stored negative score reads the same way.
		return _itemScoreMap.get(item, -1);
	}
	
	// 空字符串说明没有可学习的
	public String getLearnableSkillName() {
		return _learnableSkillName;
	}
	
	public static final int SCORE_ITEM_SKILL = 0;
	public static final int SCORE_ITEM_EQUIP = 1;
	public static final int SCORE_ITEM_RECRUIT = 2;
	public static final int SCORE_ITEM_FORGE = 3;
	public static final int SCORE_ITEM_TRAIN = 4;
	public static final int SCORE_ITEM_STONE = 5;
	public static final int SCORE_ITEM_DEMON = 6;
	private SparseIntArray _itemScoreMap = new SparseIntArray();
	/**
	 * Stays null until setLearnableSkillName is called.
	 */
	private String _learnableSkillName;
}
