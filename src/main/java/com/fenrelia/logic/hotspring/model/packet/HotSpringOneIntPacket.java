/*
 * Carries one int and is used both for sending and for receiving IDs 11165 and 11116, so the
 * message ID alone tells what argInt means.
 */
package com.fenrelia.logic.hotspring.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForReceive({ 11165, 11116 })
@ForSend
public class HotSpringOneIntPacket {

	/** 当前房间里的总人数 */
	/** 当前房屋中正在泡浴的所有人的增加的修为的总和 */
	@Order(1)
	public int argInt;
}
