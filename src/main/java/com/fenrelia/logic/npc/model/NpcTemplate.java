package com.fenrelia.logic.npc.model;

import com.fenrelia.data.cfg.annotation.GameConfig;
import com.fenrelia.data.cfg.annotation.ResourceId;
import com.fenrelia.logic.A;

@GameConfig
public class NpcTemplate {
	/** Set by NpcMgr.onObjectInit from the entry's key. */
	public int id;
	public String name;
	@ResourceId(A.img.class)
	public String icon_big;
	/** Null when the NPC always shows. */
	public NpcCondition appear;
	/** Null when the NPC never hides. */
	public NpcCondition disappear;
	public NpcCondition[] functions;
}
