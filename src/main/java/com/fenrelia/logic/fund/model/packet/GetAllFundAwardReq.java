/*
 * Empty outgoing message marked @ForSend that carries no fields at all.
 */
package com.fenrelia.logic.fund.model.packet;

import com.fenrelia.network.annotation.ForSend;

@ForSend
public class GetAllFundAwardReq {

}
