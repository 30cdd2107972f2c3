/*
 * Per-player award progress inside an ActyInfo; ActivityMgr pairs it with an ActyAwardTmpl by
 * appendId and checks value against that template's range.
 */
package com.fenrelia.logic.activity.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ActyAwardInfo {

	/**
	 * 领取条件/或领取成就的值
	 */
	@Order(5)
	public int appendId;
	
	/**
	 * 领取成就值/领取条件值
	 */
	@Order(10)
	public int value;
	
	/**
	 * 奖励状态<br>
	 * 0=默认状态<br>
	 * 6=可以领取（活动已结束，可以领取,只有活动执行类中有）<br>
	 * 7=已领取
	 */
	@Order(20)
	public byte status;
}
