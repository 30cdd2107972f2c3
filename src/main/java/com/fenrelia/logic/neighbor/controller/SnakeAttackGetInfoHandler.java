/*
 * Handles response packet 6203 for an attack on a nearby player. On success it copies the packet's
 * energy, attack count and time into a new NearPlayersInfo and stores it in SnakeAttackMgr under
 * the packet's name. It then toasts today's attack count and sets BattleMgr's background image and
 * result dialog class. Each @Status method handles one error code: it ends the renderer's wait the
 * same way and toasts that code's message instead.
 */
package com.fenrelia.logic.neighbor.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.battle.view_v2.BattleResultDialog;
import com.fenrelia.logic.neighbor.model.SnakeAttackMgr;
import com.fenrelia.logic.neighbor.model.packet.SnakeAttackGetInfoRes;
import com.fenrelia.logic.neighbor.model.structure.NearPlayersInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6203)
public class SnakeAttackGetInfoHandler extends PacketHandler<SnakeAttackGetInfoRes> {
	static final Logger LOG = LoggerFactory.get(SnakeAttackGetInfoHandler.class);

	@Override
	public void handle(SnakeAttackGetInfoRes packet) {
		// The wait is ended first, on success as in every status handler, so the renderer leaves
		// its waiting state whichever path the reply takes.
		ServiceMgr.getRenderer().waitEnd();
		NearPlayersInfo nearplayinfo = new NearPlayersInfo();
		nearplayinfo.setEnergy(packet.energy);
		nearplayinfo.setNum(packet.numOfAttack);
		nearplayinfo.setTime(packet.time);
		SnakeAttackMgr sMgr = GameModelMgr.get(SnakeAttackMgr.class);
		// The info is keyed by the packet's name, so SnakeAttackMgr receives the target player's
		// name along with the counters.
		sMgr.setRoleInfo(packet.name, nearplayinfo);
		ServiceMgr.getRenderer().toast("今天第" + packet.numOfAttack + "次偷袭该玩家");
		// setBattleBgId returns the BattleMgr, which lets the result dialog class be set in the
		// same chain.
		GameModelMgr.get(BattleMgr.class).setBattleBgId("res/img10/zzbcq90012.png").setResultDialog(BattleResultDialog.class);
	}
	
	/**
	 * Status handlers run instead of handle for their annotated code; each only ends the wait and
	 * shows a toast, with no model change.
	 */
	@Status(5000)
	public void handleStatus1(){
		waitEnd().toast("休息下,不要老欺负一人哦,做人要厚道啊,年轻人!!!");
	}
	
	@Status(5008)
	public void handleOutLogined(){
		waitEnd().toast("该玩家不在线了,尝试下重新打开列表,获取最新的玩家信息吧!!!");
	}
	
	@Status(5009)
	public void handleLessEnergy(){
		waitEnd().toast("精力值不足,使用精力丹可回复精力!!!");
	}
}
