/*
 * Server notification describing the current hand: its status, hand type, changes used, total
 * time, gold cost of a change, the five slot cards and the slots chosen for changing.
 * NtfCardsInfoHandler stores it in BeautyPageantMgr.
 */
package com.fenrelia.logic.beautypageant.model.packet;

import com.fenrelia.logic.beautypageant.model.structure.KeyValuesIntInt;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(12202)
public class CardsInfo {
	
	//状态
	@Order(value = 10)
	public byte curStatus_;
	
	//当前手牌
	@Order(value = 20)
	public byte curHandCategories_;
	
	//换牌次数
	@Order(value = 30)
	public int usedTimes_;
	
	//总时间
	@Order(value = 40)
	public int totleTime_;
	
	//换牌消耗的金币值
	@Order(value = 50)
	public int consumeGoldValue_;
	
	//位置与牌(1-5)
	@Order(value = 60)
	public KeyValuesIntInt[] slotsCard_;
	
	//需要更换的牌下标(0~4)
	@Order(value = 70)
	public byte[] changedSlots_;
}
