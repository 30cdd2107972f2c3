/*
 * Handles reply 11912 for a snatch attempt. On success it sets the battle background, result
 * dialog and rewards on BattleMgr, shows BattleView, and publishes the battle data through
 * NEW_BATTLE. It then stores the remaining count and the material number in TalismanMgr, firing a
 * refresh event after each. Every failure status ends the wait state and shows a toast.
 */
package com.fenrelia.logic.talisman.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.BattleEvent;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.battle.view_v2.BattleResultDialog;
import com.fenrelia.logic.battle.view_v2.BattleView;
import com.fenrelia.logic.monster.model.structure.MonsterDrop;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.GetTalismanSnatchRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11912)
public class TalismanGetSnatchHandler  extends
PacketHandler<GetTalismanSnatchRsp> {

	static final Logger LOG = LoggerFactory.get(TalismanGetSnatchHandler.class);

	@Override
	public void handle(GetTalismanSnatchRsp packet) {
		MonsterDrop[] drops;
		// A nonzero id means one item dropped, so the array holds one MonsterDrop with only itemId
		// set. An id of 0 gives an empty array, so the drops passed on are never null.
		if (packet.id != 0) {
			drops = new MonsterDrop[1];
			drops[0] = new MonsterDrop();
			drops[0].itemId = packet.id;
		} else {
			drops = new MonsterDrop[0];
		}
		// BattleMgr is configured before BattleView is shown and before NEW_BATTLE fires.
		GameModelMgr
				.get(BattleMgr.class)
				.setBattleBgId("res/img10/zzbcq90013.png")
				.setResultDialog(BattleResultDialog.class)
				.setDrops((int) packet.exp, packet.copper, packet.prestige, 0,
						drops);

		ServiceMgr.getRenderer().showWindow(BattleView.class);

		// 战斗数据
		BattleEvent.NEW_BATTLE.notifyObservers(packet.result);

		// Count and num are each stored just before their own event fires, so observers of either
		// event read the updated value.
		final TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		tMgr.setCount(packet.count);
		TalismanEvent.TALISMAN_REFRESH_COUNT.notifyObservers();
		// The material count of the snatched material (TalismanMgr.getMaterialId).
		tMgr.setNum(packet.num);
		TalismanEvent.TALISMAN_REFRESH_NUM.notifyObservers();
	}

	@Status(6862)
	public void handleStatus2() {
		// Each failure handler calls waitEnd before its toast, so the waiting state ends whichever
		// status arrives.
		waitEnd();
		ServiceMgr.getRenderer().toast("今日夺宝次数已经用完");
	}
	
	@Status(6869)
	public void handleStatus3() {
		waitEnd();
		ServiceMgr.getRenderer().toast("碎片个数已经达到最大");
	}
	
	@Status(6859)
	public void handleStatus4() {
		waitEnd();
		ServiceMgr.getRenderer().toast("该玩家不存在");
	}
	
	@Status(6860)
	public void handleStatus5() {
		waitEnd();
		ServiceMgr.getRenderer().toast("对方处于免战状态");
	}
	
	
	@Status(6853)
	public void handleStatus6() {
		waitEnd();
		ServiceMgr.getRenderer().toast("你来晚了，对方已经没有该碎片了");
	}
	
	@Status(6867)
	public void handleStatus7() {
		waitEnd();
		ServiceMgr.getRenderer().toast("对方已经被你抢了三次了，明天再来吧");
	}
	
	@Status(6861)
	public void handleStatus8() {
		waitEnd();
		ServiceMgr.getRenderer().toast("夺宝失败");
	}
}
