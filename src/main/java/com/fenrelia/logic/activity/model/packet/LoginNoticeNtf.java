/*
 * Incoming message, receive id 6008, carrying one notice content string.
 */
package com.fenrelia.logic.activity.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(6008)
public class LoginNoticeNtf {
	@Order(10)
	public String noticeContent;
}
