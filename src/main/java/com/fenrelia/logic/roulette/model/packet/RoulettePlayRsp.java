/*
 * Fields of the play response in @Order rank; RoulettePlayHandler copies all three into
 * RouletteMgr.
 */
package com.fenrelia.logic.roulette.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(2052)
public class RoulettePlayRsp {
	@Order(10)
	public int[] resultGrids;
	
	@Order(20)
	public int freeTime;
	
	@Order(30)
	public String[] bulletin; 
}
