/*
 * Handles packet 11665. On success it stores the new current points in KillChiyouMgr, notifies
 * UPDATE observers with the manager and shows a toast. Status codes 7053 and 7054 each show their
 * own toast instead, and every method ends with waitEnd.
 */
package com.fenrelia.logic.killchiyou.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.killchiyou.model.KillChiyouEvent;
import com.fenrelia.logic.killchiyou.model.KillChiyouMgr;
import com.fenrelia.logic.killchiyou.model.packet.KillChiyouExchangePointsRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11665)
public class KillChiyouExchangePointsHandler extends
		PacketHandler<KillChiyouExchangePointsRsp> {

	static final Logger LOG = LoggerFactory
			.get(KillChiyouExchangePointsHandler.class);

	@Override
	public void handle(KillChiyouExchangePointsRsp rsp) {
		KillChiyouMgr kMgr = GameModelMgr.get(KillChiyouMgr.class);
		// Points are stored before the notification so that observers read the updated value.
		kMgr.setCurrPoints(rsp.currPoints);
		KillChiyouEvent.UPDATE.notifyObservers(kMgr);

		toast("\u5151\u6362\u6210\u529f");

		waitEnd();
	}

	@Status(7053)
	public void handlePointsNotEnough() {
		toast("\u79ef\u5206\u4e0d\u8db3\uff0c\u65e0\u6cd5\u5151\u6362");

		waitEnd();
	}

	@Status(7054)
	public void handlePkgNotEnough() {
		toast("\u80cc\u5305\u7a7a\u95f4\u4e0d\u8db3\uff0c\u65e0\u6cd5\u5151\u6362");

		waitEnd();
	}
}
