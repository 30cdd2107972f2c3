/*
 * Handles reply 11922 when a new talisman is obtained. It closes any guide overlay, stores the new
 * bag and talisman config, and fires the obtain, panel and grade refresh events. It then builds a
 * NewTalismanInfo from the packet, opens the obtain prompt dialog and publishes the info to it.
 * Last, it asks GuideNewMgr to check the guide for the systems panel. Status 6854 toasts that the
 * bag is full.
 */
package com.fenrelia.logic.talisman.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guide.model.GuideEvent;
import com.fenrelia.logic.guide.model.GuideNewMgr;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.GetTalismanRsp;
import com.fenrelia.logic.talisman.model.structure.NewTalismanInfo;
import com.fenrelia.logic.talisman.view.TalismanGetPromptView;
import com.fenrelia.logic.talisman.view.TalismanGradeView;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11922)
public class TalismanGetTalismanHandler extends
		PacketHandler<GetTalismanRsp> {

	static final Logger LOG = LoggerFactory
			.get(TalismanGetTalismanHandler.class);

	@Override
	public void handle(GetTalismanRsp packet) {
		GuideEvent.GUIDE_CLOSE.notifyObservers();
		
		final TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		// Both values are stored before the three refresh events below, so each observer reads the
		// new bag and config.
		tMgr.setTalismanBag(packet.talismanBag);
		tMgr.setTalismanCfg(packet.talisman);
		
		TalismanEvent.TALISMAN_GET_TALISMAN.notifyObservers();
		TalismanEvent.TALISMAN_ENTER_PANEL.notifyObservers();
		TalismanEvent.TALISMAN_GRADE_INFO.notifyObservers();

		/**
		 * 关于获取提示
		 */
		NewTalismanInfo talisman = new NewTalismanInfo();
		talisman.icon = packet.talisman.icon;
		talisman.color = packet.talisman.color;
		talisman.name = packet.talisman.name;
		// The loop scans the bag for the entry whose id matches the new talisman and takes that
		// entry's first skill name. If nothing matches, skillName stays unset; if several entries
		// match, the last one wins.
		for(int i = 0;i < packet.talismanBag.length;i ++){
			if(packet.talismanBag[i].id == packet.talisman.id){
				talisman.skillName = packet.talismanBag[i].skillInfo[0].name;
			}
		}
		// The prompt dialog opens first and only then receives the info through
		// TALISMAN_GET_TALISMAN_PROM. Reversing these two lines would fire the event before the
		// prompt is shown.
		ServiceMgr.getRenderer().showDialog(TalismanGetPromptView.class,true);
		TalismanEvent.TALISMAN_GET_TALISMAN_PROM.notifyObservers(talisman);
		
		GuideNewMgr gMgr = GameModelMgr.get(GuideNewMgr.class);
		gMgr.checkGuide(TalismanGradeView.SYSTEMS_PANEL);
	}	
	
	@Status(6854)
	public void handleStatus2() {
		ServiceMgr.getRenderer().toast("背包已经满了");
	}
}
