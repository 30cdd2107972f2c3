/*
 * Outgoing packet with no fields, so sending it carries no payload data.
 */
package com.fenrelia.logic.chat.model.packet;

import com.fenrelia.network.annotation.ForSend;

@ForSend
public class ChatSendFlowerPacket {
}
