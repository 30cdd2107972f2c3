/*
 * Config entry that pairs a mission type with an icon name, matched by PerDayMgr.getIconBy.
 */
package com.fenrelia.logic.perday.model;

import com.fenrelia.data.cfg.annotation.GameConfig;

/**
 * 任务模板
 * 
 *
 */
@GameConfig
public class PerdayMissionItem {
	
	public int missionType;
	
	public String icon;
												
}
