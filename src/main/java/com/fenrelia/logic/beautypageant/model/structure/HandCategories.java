package com.fenrelia.logic.beautypageant.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * One hand category of NtfConfig, matched with CardsInfo.curHandCategories_.
 */
@ForReceive({})
public class HandCategories {
	
	//牌型
	@Order(value = 10)
	public byte type_;
	
	//名称
	@Order(value = 20)
	public String name_;
	
	//奖励
	@Order(value = 30)
	public BeautyPageantRewards rewards_;
}
