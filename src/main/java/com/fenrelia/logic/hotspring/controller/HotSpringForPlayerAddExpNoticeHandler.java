/*
 * Shows an exp reward toast, then fires CLOSE_HOT_SPRING so listening views close the hot-spring
 * interface.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.logic.hotspring.model.HotSpringEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11142)
public class HotSpringForPlayerAddExpNoticeHandler extends
		PacketHandler<Void> {

	@Override
	public void handle(Void resPacket) {
		toast("灵池经验奖励");
		
		//关闭仙浴界面
		HotSpringEvent.CLOSE_HOT_SPRING.notifyObservers();
	}

}
