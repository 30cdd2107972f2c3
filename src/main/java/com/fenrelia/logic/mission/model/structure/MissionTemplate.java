package com.fenrelia.logic.mission.model.structure;

import com.fenrelia.data.cfg.annotation.GameConfig;

@GameConfig
public class MissionTemplate {
	public String name;
	/** 0 main, 1 side, 3 and 4 ring, 5 and 9 daily. */
	public int type;
	public int minlevel;
	/** The gold a per-day mission's quick finish costs. */
	public int needGold;
	/** The NPC that gives the mission and its talk pages. */
	public Step accept;
	/** The NPC that takes the mission back and its talk pages. */
	public Step complete;
	public Execute execute;
	public Award award;

	public static class Step {
		public int npc;
		/** Talk pages split on '|'. */
		public String detail;
	}

	public static class Execute {
		/** One of MissionMgr.MissionItemType, 0 for a talk mission. */
		public int missionType;
		/** The NPC a talk mission is run at. */
		public int talk;
		public String npctalk;
		public String detail;
		/** The dungeon the target stands in, 0 for none. */
		public int copyid;
		/** The dungeon point of the target monster, 0 for none. */
		public int monster_position;
		public Item[] mission;
	}

	public static class Item {
		public int value;
		public int subtype;
		public String monsterName;
	}

	public static class Award {
		public int exp;
		public int coin;
		public Goods[] goods;
	}

	public static class Goods {
		public int itemid;
	}
}
