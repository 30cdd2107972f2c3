/*
 * Carries one hurtType byte; 1 and 2 match KillChiyouMgr's HURT_CHIYOU_TYPE constants.
 */
package com.fenrelia.logic.killchiyou.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11662)
public class KillChiyouHurtChiyouReq {
	@Order(10)
	public byte hurtType;// 1-铜币 2-元宝
}
