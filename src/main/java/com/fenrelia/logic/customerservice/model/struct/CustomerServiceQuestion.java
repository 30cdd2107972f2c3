/*
 * One question record read inside a reply such as CustomerServiceGetRsp rather than under its own
 * code; status 0 rows are drawn grayscale.
 */
package com.fenrelia.logic.customerservice.model.struct;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class CustomerServiceQuestion {
	/** 0 bug, 1 投诉, 2 建议, 3 其他 */
	@Order(10)
	public int type;
	
	@Order(20)
	public String question;
	
	@Order(30)
	public String submitTime;
	
	/** 0 未回复, else 已回复 */
	@Order(40)
	public int status;
	
	@Order(50)
	public String reply;
}
