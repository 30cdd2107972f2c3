/*
 * Handles exchange-info packets 8104 and 8106. It copies the remaining exchange count, the gold
 * cost per exchange, the base copper gained and the next VIP level's limit into the shared
 * MExchangeMgr, then notifies EXCHANGEINFO observers.
 */
package com.fenrelia.logic.mexchange.controlller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.mexchange.model.MExchangeEvent;
import com.fenrelia.logic.mexchange.model.MExchangeMgr;
import com.fenrelia.logic.mexchange.model.packet.MExchangeExchangeInfoResPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 铜钱兑换信息
 */
@ForReceive({8104, 8106})
public class MExchangeExchangeInfoResHandler extends PacketHandler<MExchangeExchangeInfoResPacket> {

	@Override
	public void handle(MExchangeExchangeInfoResPacket resPacket) {
		// The model is filled before observers are notified, so they read the new values.
		getExchangeInfo(resPacket);
		MExchangeEvent.EXCHANGEINFO.notifyObservers();
	}
	
	private void getExchangeInfo(MExchangeExchangeInfoResPacket resPacket){
		MExchangeMgr mgr = GameModelMgr.get(MExchangeMgr.class);

		mgr.setRemainderExchangeTimes(resPacket.remainderExchangeTimes);
		//兑换一次需要元宝数量
		mgr.setNeedGold(resPacket.needGold);
		mgr.setCanObtainBasicCopper(resPacket.canObtainBasicCopper);
		mgr.setNextVipLevelLimitTimes(resPacket.nextVipLevelLimitTimes);
		// These packets carry no multiplier, so it is reset to 1 here. Spent gold and copper
		// gained are left as they were.
		mgr.setMultipleOfBasicCopper((byte) 1);
	}

}
