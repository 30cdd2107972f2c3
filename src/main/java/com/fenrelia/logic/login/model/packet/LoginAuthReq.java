/*
 * Outgoing login-authentication message with seven public fields. Their @Order values, spaced by
 * ten, rank the fields for the network layer that handles @ForSend types.
 */
package com.fenrelia.logic.login.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class LoginAuthReq {
	@Order(10)
	public String userUUID; 
	@Order(20)
	public int userType;
    @Order(30)
    public String loginSign;
    @Order(40)
    public int timestamp;
    @Order(50)
    public String channelKey;
    @Order(60)
    public String clientVersion;
    @Order(70)
    public String endPointUUID;
}
