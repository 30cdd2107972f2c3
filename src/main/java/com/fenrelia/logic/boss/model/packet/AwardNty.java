package com.fenrelia.logic.boss.model.packet;

import com.fenrelia.logic.boss.model.structure.AwardItemInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/***
 * 奖励通知
 */
@ForReceive(6061)
public class AwardNty {
	// 0未获得奖励 1获得奖励
	@Order(1)
	public byte awardType;
	// 玩家ID
	@Order(2)
	public long roleId;
	// 玩家名称
	@Order(3)
	public String roleName;
	// 伤害值
	@Order(4)
	public int hurtValue;
	// 经验
	@Order(5)
	public int exp;
	// 声望
	@Order(6)
	public int prestige;
	//铜钱
	@Order(7)
	public int copper;
	// 金币
	@Order(8)
	public int gold;
	// 物品列表
	@Order(9)
	public AwardItemInfo[] award;
}
