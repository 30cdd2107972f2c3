/*
 * Upgrade config row, read by `VipMgr` for the level after the current one.
 */
package com.fenrelia.logic.vip.model.structure;

import com.fenrelia.data.cfg.annotation.GameConfig;

@GameConfig
public class VipUpgradeTempl {
	// 等级
	public int vipLevel;
	
	// 升到该级所需额度
	public int needValue;	
}
