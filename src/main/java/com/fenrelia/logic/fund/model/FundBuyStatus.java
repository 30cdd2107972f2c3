/*
 * Integer flags for whether a fund can be bought: 0 allowed, 1 refused.
 */
package com.fenrelia.logic.fund.model;

public class FundBuyStatus {
	public final static int FUND_BUY_CAN = 0; //可以购买基金 
	public final static int FUND_BUY_NOT = 1; //不可以购买基金
}
