/*
 * Handles packet 8105, the exchange info sent after login. It fills MExchangeMgr from the same
 * packet type as the 8104/8106 handler and then notifies EXCHANGEINFO observers.
 */
package com.fenrelia.logic.mexchange.controlller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.mexchange.model.MExchangeEvent;
import com.fenrelia.logic.mexchange.model.MExchangeMgr;
import com.fenrelia.logic.mexchange.model.packet.MExchangeExchangeInfoResPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 登陆之后返回的兑换信息
 */
@ForReceive(8105)
public class MExchangeLoginReturnInfoHandler extends PacketHandler<MExchangeExchangeInfoResPacket> {

	@Override
	public void handle(MExchangeExchangeInfoResPacket resPacket) {
		getExchangeInfo(resPacket);
		MExchangeEvent.EXCHANGEINFO.notifyObservers();
	}
	
	private void getExchangeInfo(MExchangeExchangeInfoResPacket resPacket){
		MExchangeMgr mgr = GameModelMgr.get(MExchangeMgr.class);

		mgr.setRemainderExchangeTimes(resPacket.remainderExchangeTimes);
		//兑换一次需要元宝数量
		mgr.setNeedGold(resPacket.needGold);
		mgr.setCanObtainBasicCopper(resPacket.canObtainBasicCopper);
		// Unlike the 8104/8106 handler, this one leaves the multiplier untouched. It keeps its
		// current value, 1 at start, until another handler sets it.
		mgr.setNextVipLevelLimitTimes(resPacket.nextVipLevelLimitTimes);
	}

}
