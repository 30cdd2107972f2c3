package com.fenrelia.logic.guildBattle.model.structure;

/**
 * 描述: 排行信息
 *
 */
public class RankIndexInfo {

	/**
	 * Both fields start at Java defaults: isWin false, index 0.
	 */
	public boolean isWin;
	// 本方进度
	public int index;
}
