/*
 * Receives the gold price for opening a bag grid and ends the renderer wait state. It then asks
 * the player to confirm, and on acceptance sends an open-grid request with code 6130 for the same
 * grid.
 */
package com.fenrelia.logic.demon.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.packet.GridPriceRsp;
import com.fenrelia.logic.demon.model.packet.OpenGridReq;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6148)
public class GetGridPriceHandler extends PacketHandler<GridPriceRsp> {

	static final Logger LOG = LoggerFactory.get(GetGridPriceHandler.class);

	@Override
	public void handle(GridPriceRsp packet) {
		ServiceMgr.getRenderer().waitEnd();
		// Copied into a final local so the listener can use it after handle has returned.
		final short gridId = (short)packet.gridId;
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		pMgr.confirm("您是否花费" + packet.gold + "元宝开启格子", new PromptMgr.ActionListener() {
			@Override
			public void onAction(int actionId) {
				// Any action id except 2 counts as acceptance.
				if (actionId != 2) {
					OpenGridReq req = new OpenGridReq();
					req.gridId = gridId;
					ServiceMgr.getCommunicator().send(6130, req);
				}
			}
		});
	}
	
	@Status(3321)
    public void handleOutOfBag() {
        toast("格子无效");
    }
	
}
