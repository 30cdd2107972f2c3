package com.fenrelia.logic.npc.model;

public class NpcInstance {
	public int npcId;
	/** The mission status of the NPC's first mission, -1 with none. */
	public int status;
	/** The type of that mission, 10 with none. */
	public int missionType;
	public String resId;
	public String name;
}
