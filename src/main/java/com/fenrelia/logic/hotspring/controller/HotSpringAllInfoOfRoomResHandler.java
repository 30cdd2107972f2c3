/*
 * Applies a full room snapshot sent by the server. Every field of the packet is copied into the
 * shared HotSpringMgr: the room and position, the cooldowns, the per-action usage counts and gold
 * prices, the people and experience figures, and the limits. Only after that does it end the wait,
 * show the position window and fire the hot-spring events. That order lets the window and its
 * observers read a complete, consistent state, and it lets the observer check after the toast see
 * the position id that was just stored.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.hotspring.model.HotSpringEvent;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.logic.hotspring.model.packet.HotSpringAllInfoOfRoomResPacket;
import com.fenrelia.logic.hotspring.view.HotSpringPositionView;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 房间仙浴位置信息
 */
@ForReceive(11104)
public class HotSpringAllInfoOfRoomResHandler extends PacketHandler<HotSpringAllInfoOfRoomResPacket> {

	@Override
	public void handle(HotSpringAllInfoOfRoomResPacket req) {
		HotSpringMgr hotSpringMgr = GameModelMgr.get(HotSpringMgr.class);
		// Stored first so the position window, opened below, can lay out every seat of the room.
		hotSpringMgr.setAllPosInfoOfRoom(req.allPosInfoOfRoom);
		hotSpringMgr.setRoomId(req.roomId);
		hotSpringMgr.setPosId(req.posId);
		hotSpringMgr.setRemainderYapYumCD(req.remainderYapYumCD);
		hotSpringMgr.setRemainderSuppressCD(req.remainderSuppressCD);
		hotSpringMgr.setRemainderProtectCD(req.remainderProtectCD);
		hotSpringMgr.setRemainderRoomAddExpCD(req.remainderRoomAddExpCD);
		hotSpringMgr.setRemainderTimeInHs(req.remainderTimeInHs);
		hotSpringMgr.setIsSpecialJta(req.isSpecialJta);
		hotSpringMgr.setSwimsuitName(req.swimsuitName);
		hotSpringMgr.setSmallIconName(req.smallIconName);
		hotSpringMgr.setJtaRemainderTime(req.jtaRemainderTime);

		// For each of the yap yum, suppress and protect actions, the usable, free and used counts
		// and the gold price are stored as four related values.
		hotSpringMgr.setYapYumUsableTimes(req.yapYumUsableTimes);
		hotSpringMgr.setYapYumFreeTimes(req.yapYumFreeTimes);
		hotSpringMgr.setYapYumUsedTimes(req.yapYumUsedTimes);
		hotSpringMgr.setYapYumNeedGold(req.yapYumNeedGold);

		
		hotSpringMgr.setSuppressUsableTimes(req.suppressUsableTimes);
		hotSpringMgr.setSuppressFreeTimes(req.suppressFreeTimes);
		hotSpringMgr.setSuppressUsedTimes(req.suppressUsedTimes);
		hotSpringMgr.setSuppressNeedGold(req.suppressNeedGold);
		
		hotSpringMgr.setProtectUsableTimes(req.protectUsableTimes);
		hotSpringMgr.setProtectFreeTimes(req.protectFreeTimes);
		hotSpringMgr.setProtectUsedTimes(req.protectUsedTimes);
		hotSpringMgr.setProtectNeedGold(req.protectNeedGold);

		// The room exp boost carries usable and used counts and a price but no free count.
		hotSpringMgr.setForRoomAddExpUsableTimes(req.forRoomAddExpUsableTimes);
		hotSpringMgr.setForRoomAddExpUsedTimes(req.forRoomAddExpUsedTimes);
		hotSpringMgr.setForRoomAddExpNeedGold(req.forRoomAddExpNeedGold);

		hotSpringMgr.setRemainderGetExpCD(req.remainderGetExpCD);
		hotSpringMgr.setCurRoomPeopleNum(req.curRoomPeopleNum);
		hotSpringMgr.setComPosNum(req.comPosNum);
		hotSpringMgr.setCurAccumulatedExp(req.curAccumulatedExp);
		hotSpringMgr.setRoomContainableMaxPeople(req.roomContainableMaxPeople);
		hotSpringMgr.setAddExpInterval(req.addExpInterval);
		
		hotSpringMgr.setVipLevelLimit(req.vipLevelLimit);
		hotSpringMgr.setRoomAddExpPer(req.roomAddExpPer);

		// 等待结束后，再显示仙浴位置界面
		ServiceMgr.getRenderer().waitEnd();
		// The window is shown before the events fire, so observers inside it are registered to
		// receive them.
		ServiceMgr.getRenderer().showWindow(HotSpringPositionView.class);

		HotSpringEvent.ALL_POSITION_INFO.notifyObservers();

		// 成功返回仙浴位置界面后，若位置ID为0，则提示玩家自己为观察者
		if (hotSpringMgr.getPosId() == 0)
			ServiceMgr.getRenderer().toast(
					"你现在是观察者，无经验奖励");

		// These three events let open views refresh the cooldowns, the head count and the
		// accumulated exp from the values stored above.
		HotSpringEvent.UPDATE_ALL_REMAINDER_TIME.notifyObservers();
		HotSpringEvent.UPDATE_CUR_ROOM_PEOPLE_NUM.notifyObservers();	// 通知当前房间人数变化
		HotSpringEvent.UPDATE_CUR_ACCUMULATED_EXP.notifyObservers();	// 更新当前累计经验

	}

}
