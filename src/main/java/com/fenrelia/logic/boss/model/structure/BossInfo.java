/*
 * Boss status with id, name, battle scene, current and max hp, and a story string; carried inside
 * OpenBossRsp.
 */
package com.fenrelia.logic.boss.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class BossInfo {
	@Order(1)
	public int bossId;
	@Order(2)
	public String bossName;
	//boss战场
	@Order(6)
	public String BatterScene;
	// 当前血值
	@Order(4)
	public int curHp;
	// 最大血值
	@Order(5)
	public int maxHp;
	//战斗剧情
	@Order(7)
	public String jta;
}
