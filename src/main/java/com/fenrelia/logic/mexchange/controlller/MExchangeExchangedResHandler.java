/*
 * Handles reply 8102 to an exchange. It copies the full exchange state, including the gold spent,
 * the copper gained and the multiplier, into MExchangeMgr, then notifies EXCHANGEINFO observers.
 * Error statuses show a toast instead: 5104 says there is not enough gold, 5105 says today's
 * exchanges are used up, and 5100 to 5103 show a general "cannot use" message.
 */
package com.fenrelia.logic.mexchange.controlller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.mexchange.model.MExchangeEvent;
import com.fenrelia.logic.mexchange.model.MExchangeMgr;
import com.fenrelia.logic.mexchange.model.packet.MExchangeExchangedResPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 铜钱兑换玩家当前信息
 */
@ForReceive(8102)
public class MExchangeExchangedResHandler extends PacketHandler<MExchangeExchangedResPacket> {
	@Override
	public void handle(MExchangeExchangedResPacket resPacket) {
		// Unlike the info handlers, this one takes the multiplier from the packet rather than
		// resetting it.
		getExchangedInfo(resPacket);
		MExchangeEvent.EXCHANGEINFO.notifyObservers();
	}
	
	private void getExchangedInfo(MExchangeExchangedResPacket resPacket){
		MExchangeMgr mgr = GameModelMgr.get(MExchangeMgr.class);
		mgr.setRemainderExchangeTimes(resPacket.remainderExchangeTimes);
		//兑换一次需要元宝数量
		mgr.setNeedGold(resPacket.needGold);
		mgr.setCanObtainBasicCopper(resPacket.canObtainBasicCopper);
		//当前消费的元宝
		mgr.setCostedGold(resPacket.costedGold);
		//当前获得的铜钱
		mgr.setGetedCopper(resPacket.getedCopper);
		//当前获得的铜钱倍数
		mgr.setMultipleOfBasicCopper(resPacket.multipleOfBasicCopper);
		mgr.setNextVipLevelLimitTimes(resPacket.nextVipLevelLimitTimes);
	}
	
	@Status(5104)
	public void handleMoneyNotEnough(){
		toast("元宝不足");
	}
	
	@Status(5105)
	public void handleBeyondLimitTimes(){
		toast("今天已用完");
	}
	
	/**
	 * All four of these statuses share one generic message, so the player cannot tell them apart.
	 */
	@Status(
			{
				5100,
				5101,
				5102,
				5103
			}
			)
	public void handleOtherError(){
		toast("抱歉，无法使用");
	}

}
