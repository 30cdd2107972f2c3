package com.fenrelia.logic.boss.model.packet;

import com.fenrelia.logic.boss.model.structure.BossHeartenInfo;
import com.fenrelia.logic.boss.model.structure.BossInfo;
import com.fenrelia.logic.boss.model.structure.RoleInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * BOSS 开战请求
 * 
 */
@ForReceive(6051)
public class OpenBossRsp {
	// 发出攻击boss请求剩余时间
	@Order(1)
	public int waitTime;
	// 玩家可以发出攻击boss请求时间
	@Order(2)
	public int leftTime;
	// BOSS 信息
	@Order(3)
	public BossInfo bossInfo;
	// DOSS金币
	@Order(4)
	public int bossGold;
	// 玩家当前战斗数据列表
	@Order(5)
	public RoleInfo[] rolesInfo;
	// 玩家召唤
	@Order(6)
	public BossHeartenInfo heartenInfo;
	
}
