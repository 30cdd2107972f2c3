package com.fenrelia.logic.npc.model;

import com.fenrelia.data.cfg.annotation.GameConfig;

@GameConfig
public class NpcCondition {
	/** 0 skips each of the three checks. */
	public int level;
	public int accept_mission;
	public int submit_mission;
	/** One of NpcType's function types. */
	public int type;
	public String typeName;
	public String talk;
	/** The shop id or the monster group id. */
	public int function;
}
