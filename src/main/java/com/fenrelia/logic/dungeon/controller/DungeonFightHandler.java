/*
 * Handles a dungeon fight result. It stores the dungeon id, map location and completing flag in
 * DungeonMgr, sets the battle rewards in BattleMgr, and hands the battle result to DramaMgr so it
 * can be played out. Error statuses end the renderer's wait, and most of them also show a toast.
 */
package com.fenrelia.logic.dungeon.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.drama.model.DramaMgr;
import com.fenrelia.logic.dungeon.model.DungeonMgr;
import com.fenrelia.logic.dungeon.model.packet.DungeonFightRsp;
import com.fenrelia.logic.monster.model.packet.JungleRes;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

import java.util.Arrays;

@ForReceive(5101)
public class DungeonFightHandler extends PacketHandler<DungeonFightRsp> {
	final static Logger LOG = LoggerFactory.get(DungeonFightHandler.class);

	@Override
	public void handle(DungeonFightRsp packet) {
		LOG.d(Arrays.toString(packet.dungeonRes.enabledPoints));

		DungeonMgr dMgr = GameModelMgr.get(DungeonMgr.class);
		dMgr.setDungeonId(packet.dungeonRes.dungeonId);
		dMgr.setLocation(packet.dungeonRes.mapIndex,
				packet.dungeonRes.enabledPoints);
		dMgr.setCompleting(packet.completing);

		if (dMgr.isIDungeon(packet.dungeonRes.dungeonId)
				|| dMgr.isEliteDungeon(packet.dungeonRes.dungeonId)) {
			dMgr.setHasConquered(dMgr.getDungeonId(), packet.hasConquered);
		}
		JungleRes br = packet.battleRes;
		long roleId = GameModelMgr.get(RoleMgr.class).getRoleId();
		// The fight counts as a win whenever the player's role id differs from the loser id in the
		// result.
		boolean win = roleId != br.result.loserId;
		BattleMgr bMgr = GameModelMgr.get(BattleMgr.class);
		// Exp and copper are always granted. The item drop is passed only on a win, and null on a
		// loss.
		bMgr.setDrops(br.exp, br.copper, 0, 0, win ? br.drop : null);
		GameModelMgr.get(DramaMgr.class).toDungeonBattle(dMgr, br.result);
	}

	@Status(3502)
	public void handleStatus1() {
		ServiceMgr.getRenderer().waitEnd().toast("等级不够，请先升级");
	}

	@Status(201)
	public void handleStatus2() {
		// Status 201 ends the wait without a message.
		ServiceMgr.getRenderer().waitEnd();
	}

	@Status(3510)
	public void handleStatus3() {
		ServiceMgr.getRenderer().waitEnd().toast("您点太快了，请休息一下");
	}
}
