/*
 * Award definition inside an ActyTmpl: a claim condition id, an inclusive value range, currency
 * and item rewards.
 */
package com.fenrelia.logic.activity.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ActyAwardTmpl {

	/**
	 * 成就奖励最小值或领取条件值
	 */
	@Order(10)
	public int minLmtVal;

	/**
	 * 成就奖励最大值或领取条件值
	 */
	@Order(20)
	public int maxLmtVal;

	/**
	 * 领取条件
	 */
	@Order(5)
	public int appendId;

	/**
	 * 经验
	 */
	@Order(30)
	public int exp;

	/**
	 * 声望
	 */
	@Order(40)
	public int prestige;

	/**
	 * 铜钱
	 */
	@Order(50)
	public int copper;

	/**
	 * 元宝
	 */
	@Order(60)
	public int gold;

	/**
	 * 条件描述
	 */
	@Order(65)
	public String conditionDesc;
	
	// Items granted alongside the exp, prestige, copper and gold amounts above.
	@Order(70)
	public ActyAwardItemTmpl[] items;
}
