/*
 * Handles reply 11906 by copying current experience, maximum experience and the talisman data into
 * TalismanMgr, then firing TALISMAN_GRADE_INFO once all three are stored.
 */
package com.fenrelia.logic.talisman.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.EnterTalismanGradeRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11906)
public class TalismanEnterGradeHandler extends
		PacketHandler<EnterTalismanGradeRsp> {

	static final Logger LOG = LoggerFactory
			.get(TalismanEnterGradeHandler.class);

	@Override
	public void handle(EnterTalismanGradeRsp packet) {
		final TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);

		tMgr.setCurExp(packet.curExp);
		// The maximum comes from the packet field named mapExp.
		tMgr.setMaxExp(packet.mapExp);
		tMgr.setTalisman(packet.talisman);
		
		TalismanEvent.TALISMAN_GRADE_INFO.notifyObservers();
	}
}
