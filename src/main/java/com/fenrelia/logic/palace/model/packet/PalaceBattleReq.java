/*
 * Send type with no fields at all, so it carries only its own message type.
 */
package com.fenrelia.logic.palace.model.packet;

import com.fenrelia.network.annotation.ForSend;

@ForSend
public class PalaceBattleReq {
	/**
	 * 进入战神殿
	 */
}
