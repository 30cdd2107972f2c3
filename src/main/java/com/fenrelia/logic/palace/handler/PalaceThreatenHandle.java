/*
 * Handles a successful threaten purchase by raising PalaceMgr's current threaten by
 * threatenPercent, then firing PALACE_THREATEN and ending the renderer wait; status 6507 shows a
 * toast instead.
 */
package com.fenrelia.logic.palace.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.palace.model.PalaceEvent;
import com.fenrelia.logic.palace.model.PalaceMgr;
import com.fenrelia.logic.palace.model.packet.PalaceThreatenRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(30009)
public class PalaceThreatenHandle extends PacketHandler<PalaceThreatenRes> {

	@Override
	public void handle(PalaceThreatenRes packet) {
		PalaceMgr palMgr = GameModelMgr.get(PalaceMgr.class);
		// The raise applies only while the total stays under 100: at 80 with a step of 20 the sum
		// is 100, so curThreaten stays 80, yet observers are still notified.
		if((palMgr.getCurThreaten() + palMgr.getThreatenPercent()) < 100){
			palMgr.setCurThreaten(palMgr.getCurThreaten()+palMgr.getThreatenPercent());
		}
		PalaceEvent.PALACE_THREATEN.notifyObservers();
		ServiceMgr.getRenderer().waitEnd();
	}
	
	@Status(value = 6507)
	public void handleStatus1(){
		ServiceMgr.getRenderer().toast("元宝不足").waitEnd();
	}

}
