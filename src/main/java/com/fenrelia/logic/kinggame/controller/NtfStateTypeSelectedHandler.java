/*
 * Handles packet 12718 by storing the state-type info in KingGameGameMgr, showing a toast built
 * from that info, and then notifying STATE_TYPE_SELECTED_REP_CHANGE observers.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.logic.kinggame.model.structure.NtfStateTypeSelectedInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12718)
public class NtfStateTypeSelectedHandler extends PacketHandler<NtfStateTypeSelectedInfo> {
	static final Logger LOG = LoggerFactory
			.get(NtfStateTypeSelectedHandler.class);


	@Override
	public void handle(NtfStateTypeSelectedInfo p) {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		gameMgr.setStateTypeInfo(p);
		
		String string = "你已进入阵营：";
		// A stateType of 1 or 2 picks its own label; any other value, including 0 or a negative,
		// falls through to the third label.
		if (p.stateType == 1) {
			string += "仙庭";
		} else if (p.stateType == 2) {
			string += "魔尊";
		} else {
			string += "灵皇";
		}
		// The gold text is appended only for a nonzero amount, so a reward of 0 adds nothing to
		// the toast.
		if (p.getGolds != 0) {
			string += ", 获得" + p.getGolds + "元宝";
		}
	    ServiceMgr.getRenderer().toast(string);
		
		GameTimeEvent.STATE_TYPE_SELECTED_REP_CHANGE.notifyObservers();
	}
}
