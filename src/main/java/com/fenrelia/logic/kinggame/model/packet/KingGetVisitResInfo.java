package com.fenrelia.logic.kinggame.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 王城:返回初始资源金币和银币
 * 
 */

@ForReceive(12603)
public class KingGetVisitResInfo {

	// 初始拜访得到的银币(单次)
	@Order(10)
	public int getCopper;
	
	// 总的拜访得到的银币
	@Order(20)
	public int totalCopper;
	
	// 初始拜访得到的金币(单次)
	@Order(30)
	public int getGold;
	
	// 总的拜访得到的金币
	@Order(40)
	public int totalGold;

}
