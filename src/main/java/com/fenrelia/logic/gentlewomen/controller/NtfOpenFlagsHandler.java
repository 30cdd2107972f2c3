/*
 * Applies the activity flag from message 12102 and stores it in GentlewomenMgr. A zero flag means
 * closed: it notifies LEAVE_EVENT, closes GentlewomenView and toasts that the activity ended. Any
 * other value toasts that it opened, and OPEN_EVENT fires in both cases.
 */
package com.fenrelia.logic.gentlewomen.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.gentlewomen.model.GentlewomenEvent;
import com.fenrelia.logic.gentlewomen.model.GentlewomenMgr;
import com.fenrelia.logic.gentlewomen.model.packet.NtfOpenFlags;
import com.fenrelia.logic.gentlewomen.view_v2.GentlewomenView;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12102)
public class NtfOpenFlagsHandler extends PacketHandler<NtfOpenFlags>{

	@Override
	public void handle(NtfOpenFlags packet) {
		GentlewomenMgr mgr = GameModelMgr.get(GentlewomenMgr.class);
		// The flag is stored first, so observers of either event read the new value.
		mgr.setOpenFlags_(packet.flags_);
		if(packet.flags_ == 0){
			GentlewomenEvent.LEAVE_EVENT.notifyObservers();
			ServiceMgr.getRenderer().closeWindow(GentlewomenView.class);
			ServiceMgr.getRenderer().toast("仙女争夺活动结束");
		}else{
			ServiceMgr.getRenderer().toast("仙女争夺活动开启");
		}
		GentlewomenEvent.OPEN_EVENT.notifyObservers();
	}

}
