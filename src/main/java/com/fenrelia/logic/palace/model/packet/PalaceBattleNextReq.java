/*
 * Carries one challenge request built by PalaceView's challenge button, with the stage, difficulty
 * and threaten values all read from PalaceMgr.
 */
package com.fenrelia.logic.palace.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class PalaceBattleNextReq {
	@Order(1)
	public int stage;
	@Order(2)
	public int difficulty;
	@Order(3)
	public int threaten;
}
