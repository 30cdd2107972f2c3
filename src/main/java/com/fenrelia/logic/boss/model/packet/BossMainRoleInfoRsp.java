/*
 * Inbound boss main panel data, in field order: rule descriptions, the player's own award, the
 * kill award still waiting to be claimed, the damage ranking list, and whether an award was
 * already claimed.
 */
package com.fenrelia.logic.boss.model.packet;

import com.fenrelia.logic.boss.model.structure.BossAwardInfo;
import com.fenrelia.logic.boss.model.structure.BossMainRoleInfo;
import com.fenrelia.logic.boss.model.structure.BossRuleDes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(6069)
public class BossMainRoleInfoRsp {
	//描述
	@Order(1)
	public BossRuleDes mDes;
	// 自己当前奖励情况
	@Order(2)
	public BossAwardInfo myAward;
	// 等待领取击杀奖励
	@Order(3)
	public BossAwardInfo killBossAward;
	// 排行榜
	@Order(4)
	public BossMainRoleInfo[] roleRankList;
	// 是否领取过奖励
	@Order(5)
	public boolean isOk;
}
