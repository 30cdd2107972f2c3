/*
 * Handles packet 7001 by appending the new id to FuncMgr's opened list, then notifying FUNC_OPENED
 * observers. Because of this order, observers find the id there, and FuncMgr.getNewFunc returns it
 * as the last entry.
 */
package com.fenrelia.logic.main.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.main.model.FuncEvent;
import com.fenrelia.logic.main.model.FuncMgr;
import com.fenrelia.logic.main.model.packet.OpenFuncNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(7001)
public class OpenFuncNtfHandler extends PacketHandler<OpenFuncNtf> {
	static final Logger LOG = LoggerFactory.get(OpenFuncNtfHandler.class);

	@Override
	public void handle(OpenFuncNtf msg) {
		FuncMgr funcMgr = GameModelMgr.get(FuncMgr.class);
		funcMgr.addOpenedFunc(msg.newFuncId);
		FuncEvent.FUNC_OPENED.notifyObservers(msg.newFuncId);
	}

}
