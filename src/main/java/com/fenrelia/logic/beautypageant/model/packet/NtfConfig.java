/*
 * Decoded configuration for the beauty pageant. BeautyPageantMgr holds it through setNtfConfig.
 * Each hand_categories_ entry carries a name, a type and rewards, which RewardCategoriesPanel
 * renders as one panel per category.
 */
package com.fenrelia.logic.beautypageant.model.packet;

import com.fenrelia.logic.beautypageant.model.structure.HandCategories;
import com.fenrelia.logic.beautypageant.model.structure.KeyValuesIntInt;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(12204)
public class NtfConfig {
	
	//开启等级
	@Order(value = 10)
	public int openLevel_;
	
	//可更改手牌的最小等级
	@Order(value = 20)
	public int changedBgMinType_;
	
	//基本时间
	@Order(value = 30)
	public int baseTimes_;
	
	//VIP额外次数（VIP等级，额外次数）
	@Order(value = 40)
	public KeyValuesIntInt[] vip_extra_times_;
	
	//更换所花费的金币（第零个是免费的则为0）
	@Order(value = 50)
	public KeyValuesIntInt[] changed_cost_;
	
	//牌型列表
	@Order(value = 60)
	public HandCategories[] hand_categories_;
	
}
