/*
 * Carries one boolean, fatalHit, under @ForReceive(11663), answering the hurt request.
 */
package com.fenrelia.logic.killchiyou.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 伤害尤杰
 * @see KillChiyouHurtChiyouReq
 */
@ForReceive(11663)
public class KillChiyouHurtChiyouRsp {
	@Order(10)
	public boolean fatalHit; // 是否造成致命打击

}
