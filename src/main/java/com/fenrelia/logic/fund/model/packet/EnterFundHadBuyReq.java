/*
 * Empty outgoing message; FundDialog and FundView send it with id 11401.
 */
package com.fenrelia.logic.fund.model.packet;

import com.fenrelia.network.annotation.ForSend;

@ForSend
public class EnterFundHadBuyReq {

}
