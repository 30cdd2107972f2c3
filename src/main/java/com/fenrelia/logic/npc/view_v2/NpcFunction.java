package com.fenrelia.logic.npc.view_v2;

public class NpcFunction {
	/** One of NpcType. */
	public int type;
	/** The NpcTemplate for a function, the Integer mission id for a mission. */
	public Object value;
}
