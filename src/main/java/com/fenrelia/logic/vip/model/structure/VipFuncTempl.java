/*
 * Row of the VIP function config table, one per VIP level, filled by the binary config reader
 * using the annotated column names; `desc` carries no column annotation and holds the level's
 * description lines.
 */
package com.fenrelia.logic.vip.model.structure;

import com.fenrelia.data.cfg.annotation.FieldName;
import com.fenrelia.data.cfg.annotation.GameConfig;

@GameConfig
public class VipFuncTempl {
	// 等级
	@FieldName("vipLevel")
	public int vipLevel;
	
	// 每日奖励数量
	@FieldName("perDayItemNumber")
	public int dailyRewardAmount;
	
	// 每日奖励物品ID
	@FieldName("perDayItem")
	public int dailyRewardItemId;
	
	// 升到本档次时的奖励额数
	@FieldName("giveItemNumber")
	public int levelRewardAmount;
	
	// 升到本档次时的奖励ID
	@FieldName("onceGiveItem")
	public int levelRewardItemId;
	
	// 培养类型
	@FieldName("peiyangType")
	public int trainType;
	
	// 本档次的功能描述
	public String[] desc;
}
