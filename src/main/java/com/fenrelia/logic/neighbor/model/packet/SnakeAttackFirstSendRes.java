/*
 * Reply 6209 to 6208. SnakeAttackMgr.setMapInfo copies the two level limits and the nearby-player
 * array from it, replacing the previous values.
 */
package com.fenrelia.logic.neighbor.model.packet;

import com.fenrelia.logic.neighbor.model.structure.SnakeAttackMapInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 附近玩家列表，6208 的回复
 */
@ForReceive(6209)
public class SnakeAttackFirstSendRes {
	@Order(1)
	public int minLvl;
	@Order(2)
	public int maxDiffLvl;
	@Order(3)
	public SnakeAttackMapInfo[] mapInfoList;
}
