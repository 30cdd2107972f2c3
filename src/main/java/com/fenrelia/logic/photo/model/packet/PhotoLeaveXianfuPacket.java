/*
 * Outgoing parting message; the Order values, not declaration order, number the fields, so roleId
 * is first.
 */
package com.fenrelia.logic.photo.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

//离开仙府时留下寄语
@ForSend
public class PhotoLeaveXianfuPacket {
	@Order(2)
	public String masterWords; // 临走时的寄语
	
	@Order(1)
	public long roleId;
}
