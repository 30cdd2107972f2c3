package com.fenrelia.logic.party.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 组队抽卡奖励列表
 */
@ForReceive({})
public class PartyRaidsRewards {
	/**
	 * 经验
	 */
	@Order(10)
	public int exp_;
	/**
	 * 铜钱
	 */
	@Order(20)
	public int copper_;
	/**
	 * 道具id
	 */
	@Order(30)
	public int items_id_;
	/**
	 * 道具颜色
	 */
	@Order(40)
	public int items_color_;
	/**
	 * 道具名字
	 */
	@Order(50)
	public String items_name_;
	/**
	 * 道具图标
	 */
	@Order(60)
	public String items_icon_;
}
