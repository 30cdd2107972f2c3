package com.fenrelia.logic.dungeon.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dungeon.model.DungeonMgr;
import com.fenrelia.logic.dungeon.model.packet.EnterDungeonRsp;
import com.fenrelia.logic.dungeon.view.DungeonResetDialog;
import com.fenrelia.logic.dungeon.view.DungeonView;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * Also takes 5109, the reply to entering an event dungeon (5108).
 */
@ForReceive({5103, 5109})
public class EnterDungeonHandler extends PacketHandler<EnterDungeonRsp>{
	final static Logger LOG = LoggerFactory.get(EnterDungeonHandler.class);
	@Override
	public void handle(EnterDungeonRsp packet) {
		DungeonMgr dunMgr = GameModelMgr.get(DungeonMgr.class);
		dunMgr.setDungeonId(packet.dungeonId);
		dunMgr.setLocation(packet.mapIndex, packet.enabledPoints);
		if(dunMgr.isIDungeon(packet.dungeonId) || dunMgr.isEliteDungeon(packet.dungeonId)){
			dunMgr.setRemainingEntrance(packet.dungeonId, packet.entranceRemaining);
		}
		
		if (dunMgr.isIDungeon(packet.dungeonId)
				|| dunMgr.isEliteDungeon(packet.dungeonId)) {
			// When progress can be reset, the reset dialog is shown instead of the dungeon view,
			// and the return skips opening DungeonView.
			if (dunMgr.canResetProgress()) {
				ServiceMgr.getRenderer()
						.showDialog(DungeonResetDialog.class, true)
						.waitEnd();
				return;
			}
		}
		
		ServiceMgr.getRenderer().showWindow(DungeonView.class)
			 .waitEnd();

	}

	@Status(3501)
	public void handleStatus1(){
		ServiceMgr.getRenderer().waitEnd()
			.toast("该副本已达进入上限，请明天再来");
	}

	@Status(3502)
	public void handleStatus2(){
		DungeonMgr dunMgr = GameModelMgr.get(DungeonMgr.class);
		int id = dunMgr.getEnteringDungeonId();
		ServiceMgr
				.getRenderer()
				.waitEnd()
				.toast(dunMgr.getLimitMinLevel(id) + " 级可进入，请先升级");
	}

	@Status(3505)
	public void handleStatus3(){
		DungeonMgr dunMgr = GameModelMgr.get(DungeonMgr.class);
		int id = dunMgr.getEnteringDungeonId();
		ServiceMgr
		.getRenderer()
		.waitEnd()
		.toast(
				"副本尚未开启，须通关“" + dunMgr.getPreDungeonName(id)
						+ "”");
	}
	
	@Status(3508)
	public void handleStatus4() {
		ServiceMgr.getRenderer().toast("副本扫荡中，无法进入").waitEnd();
	}
	
	@Status(201)
	public void handleStatus5() {
		ServiceMgr.getRenderer().waitEnd();
	}
}
