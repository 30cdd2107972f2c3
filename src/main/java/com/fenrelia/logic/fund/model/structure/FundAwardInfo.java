/*
 * Nested record of one rebate step: a day count stored as a short, plus gold, copper and lingqi
 * rates.
 */
package com.fenrelia.logic.fund.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class FundAwardInfo {
	
	@Order(1)
	public short days;
	
	@Order(2)
	public int goldRate;
	
	@Order(3)
	public int copperRate;
	
	@Order(4)
	public int lingqiRate;
	
}
