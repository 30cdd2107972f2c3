/*
 * Handles packet 7003 by removing the function id from FuncMgr's opened list, then notifying
 * FUNC_CLOSED observers. The removal comes first, so observers that query FuncMgr already see the
 * function as closed.
 */
package com.fenrelia.logic.main.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.main.model.FuncEvent;
import com.fenrelia.logic.main.model.FuncMgr;
import com.fenrelia.logic.main.model.packet.CloseFuncNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(7003)
public class CloseFuncNtfHandler  extends PacketHandler<CloseFuncNtf> {
	static final Logger LOG = LoggerFactory.get(CloseFuncNtfHandler.class);

	@Override
	public void handle(CloseFuncNtf msg) {
		FuncMgr fMgr = GameModelMgr.get(FuncMgr.class);
		fMgr.removeOpenedFunc(msg.funcId);
		FuncEvent.FUNC_CLOSED.notifyObservers(msg.funcId);
	}
}
