/*
 * Fields of the info response, ranked by @Order from 10 to 40 and sharing its receive id with
 * RouletteInfoHandler, which copies each into RouletteMgr.
 */
package com.fenrelia.logic.roulette.model.packet;

import com.fenrelia.logic.roulette.model.structure.RouletteGridInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(2051)
public class RouletteInfoRsp {
	@Order(10)
	public int lastGrid;
	
	@Order(11)
	public RouletteGridInfo[] grids;
	
	@Order(12)
	public int freeTime;
	
	@Order(20)
	public int time;
	
	@Order(30)
	public int cost; 
	
	@Order(40)
	public String[] bulletin;
}
