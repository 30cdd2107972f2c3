/*
 * Config record for one dungeon: its id, name, type, prerequisite, minimum level and thumbnail
 * resource, its maps, and a nested Award given for clearing it.
 */
package com.fenrelia.logic.dungeon.model.structure;

import com.fenrelia.data.cfg.annotation.GameConfig;
import com.fenrelia.data.cfg.annotation.ResourceId;
import com.fenrelia.logic.A;

@GameConfig
public class DungeonInfo {
	public int id;
	public String name;
	/** DungeonMgr.DUNGEON_TYPE_* */
	public int type;
	/** 前置副本ID, 0 为起始副本 */
	public int preDungeon;
	public int minLv;
	@ResourceId(A.img.class)
	public String thumbnail;
	public DungeonMap[] maps;
	/** 通关奖励 */
	public Award conqueredAward;

	@GameConfig
	public static class Award {
		public int experience;
		public int copper;
		public int prestige;
		public int[] items;
	}

	@Override
	public String toString() {
		// Returns the name, so a list or a debug print shows the dungeon by name.
		return name;
	}
}
