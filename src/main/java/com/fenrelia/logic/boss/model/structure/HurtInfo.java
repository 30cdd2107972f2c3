/*
 * Per-player damage entry: id, name, damage, prestige, damage rank, short level and a time value;
 * carried by HurtBossNty.
 */
package com.fenrelia.logic.boss.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class HurtInfo {
	@Order(1)
	public long roleId;
	@Order(2)
	public String roleName;
	@Order(3)
	public int hurtValue;
	@Order(4)
	public int prestige;
	@Order(5)
	public int hurtRank;
	@Order(6)
	public short level;
	@Order(7)
	public int time;
}
