/*
 * On a grid-open response, extends the in-memory demon bag with empty instances up to the opened
 * grid, then notifies bag observers. Failures show toasts, and status 3305 also offers a recharge.
 */
package com.fenrelia.logic.demon.handler;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.DemonEvent;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.packet.OpenGridRsp;
import com.fenrelia.logic.demon.model.structure.DemonInstance;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

import java.util.List;

@ForReceive(6131)
public class OpenGridHandler extends PacketHandler<OpenGridRsp> {

	static final Logger LOG = LoggerFactory.get(OpenGridHandler.class);

	@Override
	public void handle(OpenGridRsp packet) {
		DemonMgr mgr = GameModelMgr.get(DemonMgr.class);
		List<DemonInstance> bagList = mgr.getDemonBag();
		// Appending starts at the current size and each new entry's grid id equals its index. For
		// example, size 10 with gridId 12 appends grids 10, 11 and 12, while a gridId below the
		// size appends nothing.
		int len = bagList.size();
		// Fill the bag with empty slots up to and including the opened grid
		for (int i = len; i <= packet.gridId; i++) {
			final DemonInstance demon = new DemonInstance();
			// Zero id, value and color mark the slot empty, matching the zero-id check in the
			// change notification handler.
			demon.mDemonId = 0;
			demon.mDemonValue = 0;
			demon.mColor = 0;
			demon.mGridId = (short)i;
			bagList.add(demon);
		}
		
		DemonEvent.DEMON_BAG.notifyObservers();
	}

	@Status(3321)
    public void handleOutOfBag() {
        toast("格子无效");
    }

    @Status(3305)
    public void handleMoney() {
        toast("元宝不足");
        PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
        pMgr.confirmToRecharge();
    }
	
	
}
