/*
 * Outgoing request carrying only a hearten type byte, without an @Order index.
 */
package com.fenrelia.logic.guildBattle.model.packet;

import com.fenrelia.network.annotation.ForSend;

/**
 * 描述:用户向服务器发送加油请求
 *
 */
@ForSend
public class AddHeartenReq {
	public byte heartenType;
}
