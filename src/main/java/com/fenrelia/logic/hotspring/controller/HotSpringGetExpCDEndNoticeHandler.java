/*
 * Clears the stored get-exp cooldown to 0 when the server reports that it has ended. It fires no
 * event, so only code that reads the value afterwards sees the change.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11136)
public class HotSpringGetExpCDEndNoticeHandler extends
		PacketHandler<Void> {

	@Override
	public void handle(Void resPacket) {
		HotSpringMgr hotSpringMgr = GameModelMgr.get(HotSpringMgr.class);
		hotSpringMgr.setRemainderGetExpCD(0);
	}

}
