/*
 * Request 6208 for the players near a named role in a given scene; the reply is
 * SnakeAttackFirstSendRes.
 */
package com.fenrelia.logic.neighbor.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 附近玩家列表 6208
 */
@ForSend
public class SnakeAttackFirstSendReq {
	@Order(1)
	public String roleName;
	@Order(2)
	public int sceneId;
}
