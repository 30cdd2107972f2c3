/*
 * Config record. PerDayMgr.loadConfig keeps only the first entry. Its DailyCoolRelated entries map
 * mission types to icon names for getIconBy.
 */
package com.fenrelia.logic.perday.model;

import com.fenrelia.data.cfg.annotation.GameConfig;

/**
 * 每日酷拽模版
 * 
 *
 */
@GameConfig
public class HelperTemplateMgr {
	
	// 刷新每一轮任务,消耗金币
	public int refreshNeedGold;
	//层数UI
	public PerdayMissionItem[] DailyCoolRelated;
	
	public int refreshQuency;
	
	public int freeTimes;
	
	public int canEnterTimes;
}
