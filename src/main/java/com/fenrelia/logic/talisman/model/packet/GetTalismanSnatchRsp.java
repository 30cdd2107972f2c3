/*
 * Incoming message bound to id 11912 that reports one snatch. It carries the talisman id, the
 * materials yielded, the remaining count and the copper, experience and prestige granted, then the
 * BattleResult at position 10.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11912)
public class GetTalismanSnatchRsp {

	@Order(1)
	public int id;  //法宝ID
	@Order(2)
	public int num; //产出材料个数
	@Order(3)
	public int count;//可抢剩余次数
	@Order(4)
	public int copper; //赠送铜钱数
	@Order(5)
	public long exp;   //赠送经验数
	@Order(6)
	public int prestige;//赠送声望值
	@Order(10)
	public BattleResult result;//战斗数据
}
