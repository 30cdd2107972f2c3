/*
 * Incoming reply on code 12042 that carries the page number, then that page's questions as
 * CustomerServiceQuestion records read after it.
 */
package com.fenrelia.logic.customerservice.model.packet;

import com.fenrelia.logic.customerservice.model.struct.CustomerServiceQuestion;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Reply to 12041: one page of the account's questions.
 */
@ForReceive(12042)
public class CustomerServiceGetRsp {
	@Order(10)
	public int page;
	
	@Order(20)
	public CustomerServiceQuestion[] questions;
}
