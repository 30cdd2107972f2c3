/*
 * Ends the wait state after a seek response and, while one-key seeking is on, chains the next seek
 * request using the stored search point and money type. A nonzero status switches one-key seeking
 * off, which stops the chain.
 */
package com.fenrelia.logic.demon.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.packet.SeekDemonReq;
import com.fenrelia.logic.demon.model.packet.SeekDemonRsp;
import com.fenrelia.logic.demon.model.structure.DemonSearch;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6104)
public class SeekDemonHandler extends PacketHandler<SeekDemonRsp> {

	static final Logger LOG = LoggerFactory.get(SeekDemonHandler.class);

	@Override
	public void handle(SeekDemonRsp packet) {
		ServiceMgr.getRenderer().waitEnd();
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		if (packet.status != 0) {
			dMgr.setOneKeySeek(false);
		} else {
			// One-key seeking: immediately request the next search
			if (dMgr.getOneKeySeek()) {
				DemonSearch demon = dMgr.getDemonSearch();
				// Without a stored search there is no point to send, so the chain stops with a
				// toast.
				if (demon == null) {
					toast("一键寻仙错误");
					return;
				}
				// The wait begins again before sending, pairing with the waitEnd at the top of the
				// next response.
				ServiceMgr.getRenderer().waitBegin();
				SeekDemonReq req = new SeekDemonReq();
				req.demonPoint = demon.mDemonPoint;
				req.moneyType = (byte) dMgr.getIndex();
				ServiceMgr.getCommunicator().send(6103, req);
				
			}
		}
	}

}
